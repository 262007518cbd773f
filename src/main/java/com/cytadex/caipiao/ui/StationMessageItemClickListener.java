/*
 * On a tap, stores the tapped Profile in the static StationMessageActivity.sharedData and opens
 * MessageInfoActivity. The Intent carries no extras, so the item travels only through that static
 * field.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.Profile;

class StationMessageItemClickListener implements AdapterView.OnItemClickListener {
	final StationMessageActivity messageActivity;

	StationMessageItemClickListener(StationMessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		StationMessageActivity.sharedData = (Profile) messageActivity.messageAdapter.messages.get(i);
	    Intent intent = new Intent(messageActivity, MessageInfoActivity.class);
	    messageActivity.startActivity(intent);
	}
}
