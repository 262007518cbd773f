/*
 * Handles a click in the list picker dialog. The clicked entry's name goes into the text field
 * that mode picks, and its position into the matching index field of the calling activity. The
 * picked row is then marked and the dialog is closed. Modes 1 to 5 fill bank, province, city,
 * branch and card type on a BankInfoActivity; mode 6 fills the question on a WithdrawalActivity.
 */
package com.cytadex.caipiao.view;

import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.ui.BankInfoActivity;
import com.cytadex.caipiao.ui.WithdrawalActivity;

import java.util.Map;

class ListPickerItemListener implements AdapterView.OnItemClickListener {
  final ListPickerDialog owner;

  ListPickerItemListener(ListPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Each item must be a Map with a "name" entry.
    String name = (String)((Map)this.owner.items.get(position)).get("name");
    switch(this.owner.mode) {
    case 1: {
      // The dialog's context must be the activity type this mode casts to, or the cast fails.
      BankInfoActivity activity = (BankInfoActivity)this.owner.context;
      activity.bankText.setText(name);
      activity.bankIndex = position;
      break;
    }
    case 2: {
      BankInfoActivity activity = (BankInfoActivity)this.owner.context;
      // another province clears the chosen city and branch
      if(activity.provinceIndex != position) {
        activity.cityIndex = -1;
        activity.cityText.setText("");
        activity.branchIndex = -1;
        activity.branchText.setText("");
      }
      activity.provinceText.setText(name);
      activity.provinceIndex = position;
      break;
    }
    case 3: {
      BankInfoActivity activity = (BankInfoActivity)this.owner.context;
      // another city clears the chosen branch
      if(activity.cityIndex != position) {
        activity.branchIndex = -1;
        activity.branchText.setText("");
      }
      activity.cityText.setText(name);
      activity.cityIndex = position;
      break;
    }
    case 4: {
      BankInfoActivity activity = (BankInfoActivity)this.owner.context;
      activity.branchText.setText(name);
      activity.branchIndex = position;
      break;
    }
    case 5: {
      BankInfoActivity activity = (BankInfoActivity)this.owner.context;
      activity.cardTypeText.setText(name);
      activity.cardTypeIndex = position;
      break;
    }
    case 6: {
      WithdrawalActivity activity = (WithdrawalActivity)this.owner.context;
      activity.questionText.setText(name);
      activity.questionIndex = position;
      break;
    }
    // An unknown mode changes no field but still marks the row and closes.
    default:
      break;
    }

    // Marks the row in the adapter, which the same dialog instance reuses if it is shown again.
    this.owner.adapter.setSelectedIndex(position);
    this.owner.adapter.notifyDataSetChanged();
    this.owner.dismiss();
  }
}
