/*
 * Backs the station-message list with its own copy of Profile items. loadMessages replaces that
 * copy, and getView recycles rows through a MessageViewHolder tag. Items whose isVerified is false
 * are drawn in fake bold, and each row's title, time and content views are filled from the item's
 * avatar, nickname and phone values. StationMessageHandler reloads the adapter and calls
 * notifyDataSetChanged, while StationMessageItemClickListener reads messages directly by position.
 */
package com.cytadex.caipiao.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Profile;

import java.util.ArrayList;
import java.util.List;

class StationMessageAdapter extends BaseAdapter {
	/**
	 * A raw list that must hold only Profile objects, since loadMessages and getView cast each
	 * element.
	 */
	List messages;
	final StationMessageActivity activity;

	public StationMessageAdapter(StationMessageActivity activity, List messages) {
		this.activity = activity;
		loadMessages(messages);
	}

	public void clear() {
		this.messages.clear();
	}

	/**
	 * Builds a new list instead of clearing the old one, so later changes to messageList reach the
	 * adapter only on the next call. Every element must be a Profile, or the cast throws
	 * ClassCastException.
	 */
	public void loadMessages(List messageList) {
		this.messages = new ArrayList();

		for (int i = 0; i < messageList.size(); i++) {
			Profile message = (Profile) messageList.get(i);
			messages.add(message);
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids change when the list is reloaded.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		MessageViewHolder viewHolder;
		if (view == null) {
			viewHolder = new MessageViewHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.setting_messages, null);
			viewHolder.contentView = (TextView) view
					.findViewById(R.id.utility_small_size);
			viewHolder.titleView = (TextView) view.findViewById(R.id.text_title);
			viewHolder.timeView = (TextView) view.findViewById(R.id.text_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) view.getTag();
		}
		// Bold is reset first because a recycled row may still carry bold from an unverified item
		// it showed before.
		viewHolder.titleView.getPaint().setFakeBoldText(false);
		viewHolder.contentView.getPaint().setFakeBoldText(false);
		viewHolder.timeView.getPaint().setFakeBoldText(false);
		
		if (!((Profile) messages.get(i)).isVerified()) {
			viewHolder.titleView.getPaint().setFakeBoldText(true);
			viewHolder.contentView.getPaint().setFakeBoldText(true);
			viewHolder.timeView.getPaint().setFakeBoldText(true);
		}
		viewHolder.titleView.setText(((Profile) messages.get(i)).getAvatar());
		viewHolder.timeView.setText(((Profile) messages.get(i)).getNickname());
		viewHolder.contentView.setText(((Profile) messages.get(i)).getPhone());

		return view;
	}
}
