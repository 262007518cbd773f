/*
 * Dialog with a cyclic wheel for choosing a lottery category. The wheel's scroll listener keeps
 * selectedIndex and previousIndex current. The confirm button writes the chosen ids and index into
 * static BetCache fields, resets the target's page to 0 and refreshes it. The cancel button
 * restores the earlier index. After a cancel or an applied confirm, the wheel and the caller's
 * label are set to the kept index.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cytadex.caipiao.account.BetCache;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.wheel.widget.WheelAdapter;
import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

public class CategoryPickerDialog extends Dialog implements View.OnClickListener {
  private Button valueLabel;
  private Context context;
  private WheelScrollListener scrollListener;
  private Button confirmButton;
  private Button cancelButton;
  private WheelView wheel;
  private WheelAdapter adapter;
  private BetCache target;
  public int selectedIndex;
  public String selectedText;
  int previousIndex;

  public CategoryPickerDialog(Context context, int theme, WheelAdapter adapter, Button valueLabel, BetCache target) {
    super(context, theme);
    // Both indices start at the size of the id list, one past its last entry, so a confirm without
    // any scroll applies nothing.
    this.previousIndex = OpUtil.lotteryIdList.size();
    this.selectedIndex = OpUtil.lotteryIdList.size();
    this.context = context;
    this.adapter = adapter;
    this.valueLabel = valueLabel;
    this.target = target;
  }

  private void bindViews() {
    this.wheel = (WheelView)this.findViewById(2131362762);
    this.wheel.setAdapter(this.adapter);
    this.wheel.setCurrentItem(this.selectedIndex);
    this.confirmButton = (Button)this.findViewById(2131362681);
    this.cancelButton = (Button)this.findViewById(2131362763);
    this.wheel.setCyclic(true);
    this.scrollListener = new CategoryWheelListener(this);
  }

  private void bindListeners() {
    this.confirmButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.wheel.addScrollListener(this.scrollListener);
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()) {
    case 2131362681:
      // A confirm with an unchanged index returns at once; the dialog stays open and the label is
      // not touched.
      if(this.previousIndex != this.selectedIndex) {
        this.previousIndex = this.selectedIndex;
        // the extra last entry stands for all lotteries
        if(this.selectedIndex == OpUtil.lotteryIdList.size()) {
          BetCache.lotteryIds = "5,39,6,63,64,3,13,74,75,28,62,72,73";
        } else {
          // Other entries look up their ids by the item's text rather than by its position.
          BetCache.lotteryIds = (String)OpUtil.lotteryIdList.get(this.adapter.getItem(this.selectedIndex));
        }
        
        BetCache.categoryIndex = this.selectedIndex;
        // Resetting the page first makes the refresh load the new category from its first page.
        this.target.pageIndex = 0;
        this.target.refresh();
        this.dismiss();
        break;
      }

      return;
    case 2131362763:
      // previousIndex holds the index from before the latest finished scroll, so cancel steps back
      // over that one scroll only.
      this.selectedIndex = this.previousIndex;
      this.dismiss();
    }

    if(this.selectedIndex != -1) {
      this.wheel.setCurrentItem(this.selectedIndex);
    }

    this.selectedText = this.adapter.getItem(this.selectedIndex);
    this.valueLabel.setText(this.selectedText);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(2130903136);
    this.bindViews();
    this.bindListeners();
  }
}
