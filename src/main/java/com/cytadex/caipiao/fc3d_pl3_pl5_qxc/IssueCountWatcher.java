/*
 * Keeps the period field's chase count between 1 and the current lottery's tag count, rewriting
 * the field and showing a toast when out of range, then refreshes the activity summary after every
 * edit.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class IssueCountWatcher implements TextWatcher{
	final BetActivityFC3D activity;
	
	IssueCountWatcher(BetActivityFC3D ctx){
		activity = ctx;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Empty text skips both range checks but still reaches the summary refresh below.
		if(s.toString().trim().length() != 0){
			 // Clamp the number of chased issues to what is available
			 if(Integer.parseInt(s.toString().trim()) > OpUtil.currentLottery.getTags().size()){
				 // With 10 tags, typing 15 rewrites the field to "10"; setText re-enters this
				 // watcher with the new value, which passes both checks.
				 activity.periodInput.setText(String.valueOf(OpUtil.currentLottery.getTags().size()));
				 activity.periodInput.setSelection(activity.periodInput.getText().length());
				 
				 MessageToast.makeText(activity.getApplicationContext(), "最多可追"+OpUtil.currentLottery.getTags().size() + "期").show();
			 }
			 
			 // Zero is replaced with "1", the smallest allowed count.
			 if(Integer.parseInt(s.toString().trim()) == 0){
				 activity.periodInput.setText("1");
				 activity.periodInput.setSelection(activity.periodInput.getText().length());

				 MessageToast.makeText(activity.getApplicationContext(), "至少可追1期").show();
			 }
		 }
		activity.updateSummary();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
