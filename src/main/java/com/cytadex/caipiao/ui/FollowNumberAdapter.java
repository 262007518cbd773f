/*
 * Feeds a list view with one row per MatchInfo in the owning activity's list. It reads that list
 * on every call, so the activity must call notifyDataSetChanged after changing it. getView
 * inflates the row layout only when no recycled view is given, caches the child views in a
 * FollowNumberViewHolder stored as the view's tag, then fills the shared header fields. It then
 * picks one detail row by the item's sequence code and hands the holder and that row to the
 * activity's hideDetailRows. The count shown on every row comes from the activity's scheme, not
 * from the item.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchInfo;

class FollowNumberAdapter extends BaseAdapter {
	/**
	 * Owner of the data: its list supplies the rows, its scheme supplies the squad size, and it
	 * does the row hiding.
	 */
	final FollowNumberActivity_jc activity;

	public FollowNumberAdapter(FollowNumberActivity_jc activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Used only to get a LayoutInflater for new rows.
	 */
	private Context context;

	@Override
	public int getCount() {
		return activity.list.size();
	}

	@Override
	public Object getItem(int position) {

		return activity.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The position must be inside activity.list, which getCount keeps in step as long as the
		// adapter is notified of changes.
		MatchInfo schemeItem = activity.list.get(position);
		Log.i("", "" + schemeItem.getSequence());
		FollowNumberViewHolder holder;
		// A null convertView means there is no recycled row, so the children are looked up once
		// here; later calls reuse them through the tag.
		if (convertView == null) {
			holder = new FollowNumberViewHolder();
			// With a null root, the layout parameters of the XML root are not attached to the new
			// view.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.follow_number_adapter, null);
			
			holder.flag = (TextView)convertView.findViewById(R.id.head_flag);
			holder.hostText = (TextView) convertView.findViewById(R.id.v4_jc_zf_homeNo_text);
			holder.blankText = (TextView) convertView
					.findViewById(R.id.v4_jc_zf_blank_text);
			holder.guestText = (TextView) convertView.findViewById(R.id.v4_jc_zf_guestNo_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.NoSrt_text);
			holder.firstBall = (TextView) convertView
					.findViewById(R.id.button_sss);
			holder.secondBall = (TextView) convertView
					.findViewById(R.id.button_f);
			holder.thirdBall = (TextView) convertView
					.findViewById(R.id.follow_number_jc_positive_balance);
			holder.leagueText = (TextView) convertView.findViewById(R.id.head_league_text);
			holder.countText = (TextView)convertView.findViewById(R.id.bet_title_count_text);
			holder.amountText = (TextView)convertView.findViewById(R.id.bet_title_amount_text);
			holder.statusText = (TextView)convertView.findViewById(R.id.bet_title_status_text);
	        holder.numbersText = (TextView)convertView.findViewById(R.id.betlistStr);
	        holder.optionText = (TextView)convertView.findViewById(R.id.interaction);
	        holder.firstPick = (TextView)convertView.findViewById(R.id.ZZstr);
	        holder.secondPick = (TextView)convertView.findViewById(R.id.ZZstr1);
	        holder.rowA = (LinearLayout)convertView.findViewById(R.id.jc_zf_a);
	        holder.rowC = (LinearLayout)convertView.findViewById(R.id.jc_f_goal);
	        holder.rowB = (LinearLayout)convertView.findViewById(R.id.jc_ttg_result);
	        holder.rowD = (LinearLayout)convertView.findViewById(R.id.jc_hhg_layout);
			
			// The else branch reads this tag back; without it, holder would be null on reuse.
			convertView.setTag(holder);
		} else {
			holder = (FollowNumberViewHolder)convertView.getTag();
			
		}
		
		holder.flag.setText(schemeItem.getStatus() == 0? "": " ");

		holder.hostText.setText(schemeItem.getShortHostName());
		holder.guestText.setText(schemeItem.getShortGuestName());
		holder.blankText.setText("");
		holder.leagueText.setText(schemeItem.getLeague());
		// The home team string needs at least five characters or substring throws; for example
		// "ABCDE" becomes "AB CDE".
		holder.timeText.setText((schemeItem.getHomeTeam().trim()).substring(0,
				2).toString()+" "+(schemeItem.getHomeTeam()).substring(2,
						5).toString());
		Log.i("",""+schemeItem.getSequence());
		// the play type decides which detail row is shown and filled
		switch (schemeItem.getSequence()) {
		// Recycled views keep the colours of the previous item, so each ball is reset to black on
		// white before any ball is marked red.
		case 7201:
		case 7207:
			activity.hideDetailRows(holder,holder.rowA);
			holder.firstBall.setBackgroundColor(Color.WHITE);
            holder.firstBall.setTextColor(Color.BLACK);
            holder.secondBall.setBackgroundColor(Color.WHITE);
            holder.secondBall.setTextColor(Color.BLACK);
            holder.thirdBall.setBackgroundColor(Color.WHITE);
            holder.thirdBall.setTextColor(Color.BLACK);
			// getOdds() must have at least as many entries as getChoices(), because the same index
			// reads both; a later matching index overwrites an earlier one.
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.firstBall.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.firstBall.setBackgroundColor(Color.RED);
					holder.firstBall.setTextColor(Color.WHITE);
				}
			}
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.thirdBall.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.thirdBall.setBackgroundColor(Color.RED);
					holder.thirdBall.setTextColor(Color.WHITE);
				}
			}
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.secondBall.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.secondBall.setBackgroundColor(Color.RED);
					holder.secondBall.setTextColor(Color.WHITE);
				}
			}
			break;
		case 7203:
			// Joins the choices with commas, so {"1","3","5"} gives "1,3,5"; an empty array leaves
			// the empty initial value.
			String numbers = "";
			activity.hideDetailRows(holder,holder.rowC);
			for(int i = 0; i < schemeItem.getChoices().length; ++ i){
				if( i== 0){
					numbers = schemeItem.getChoices()[i];
				}
				else
					numbers += "," + schemeItem.getChoices()[i];
			}
			Log.i("","" +numbers);
			holder.numbersText.setText(numbers);
			break;
		case 7202:
			// Same comma join as the case above, written to the option text instead.
			String options = "";
			activity.hideDetailRows(holder,holder.rowB);
			for(int i = 0; i < schemeItem.getChoices().length; ++ i){
				if( i== 0){
					options = schemeItem.getChoices()[i];
				}
				else
					options += "," + schemeItem.getChoices()[i];
			}
			holder.optionText.setText(options);
			break;
		case 7301:
			// Texts are cleared as well as colours, so a recycled row shows nothing unless a
			// choice matches.
			activity.hideDetailRows(holder,holder.rowD);
			holder.firstPick.setBackgroundColor(Color.WHITE);
            holder.firstPick.setTextColor(Color.BLACK);
            holder.secondPick.setBackgroundColor(Color.WHITE);
            holder.secondPick.setTextColor(Color.BLACK);
            holder.firstPick.setText("");
            holder.secondPick.setText("");
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.firstPick.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.firstPick.setBackgroundColor(Color.RED);
					holder.firstPick.setTextColor(Color.WHITE);
				}
			}
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.secondPick.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.secondPick.setBackgroundColor(Color.RED);
					holder.secondPick.setTextColor(Color.WHITE);
				}
			}
			break;
		case 7304:
			// Handled the same way as the case above.
			activity.hideDetailRows(holder,holder.rowD);
			holder.firstPick.setBackgroundColor(Color.WHITE);
            holder.firstPick.setTextColor(Color.BLACK);
            holder.secondPick.setBackgroundColor(Color.WHITE);
            holder.secondPick.setTextColor(Color.BLACK);
            holder.firstPick.setText("");
            holder.secondPick.setText("");
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.firstPick.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.firstPick.setBackgroundColor(Color.RED);
					holder.firstPick.setTextColor(Color.WHITE);
				}
			}
			for (int i=0;i<schemeItem.getChoices().length;i++) {
				if ("".equals(schemeItem.getChoices()[i])) {
					holder.secondPick.setText(schemeItem.getChoices()[i]+" "+schemeItem.getOdds()[i]);
					holder.secondPick.setBackgroundColor(Color.RED);
					holder.secondPick.setTextColor(Color.WHITE);
				}
			}
			break;
		// Other codes touch no detail row, so a recycled view keeps whatever the previous item set
		// there.
		default:
			break;
		}
		holder.leagueText.setText("");
		// Every row shows the same squad size from the activity's scheme; concatenating an empty
		// string turns the number into text.
		holder.countText.setText(activity.scheme.getSquadSize()
				+ "");

		return convertView;
	}

}
