/*
 * Shows the current user's account details. onCreate binds the views, hooks the bind button to
 * AccountInfoClickListener and creates AccountInfoHandler. Each onResume shows a progress dialog
 * and queues handler messages: 1 then 4 when the user's model value is non-empty, 3 otherwise, and
 * 2 last in both cases. The handler receives them in that order on the main thread after onResume
 * returns.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.DialogUtils;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountInformationActivity extends Activity {
	static List<Activity> activities = new ArrayList<Activity>();
	Class targetActivity = IdCardActivity.class;
	View contentView;
	View hintView;
	TextView balanceView;
	TextView nameView;
	TextView idView;
	TextView mobileView;
	TextView userNameView;
	TextView scoreView;
	private Handler infoHandler;
	private ProgressDialog progressDialog;

	/**
	 * Does nothing when no dialog has been shown yet or it is already hidden.
	 */
	void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_information);
		contentView = findViewById(R.id.account_content);
		hintView = findViewById(R.id.account_hint);
		balanceView = (TextView) findViewById(R.id.account_balance);
		nameView = (TextView) findViewById(R.id.account_real_name);
		idView = (TextView) findViewById(R.id.account_id_card);
		mobileView = (TextView) findViewById(R.id.account_mobile);
		userNameView = (TextView) findViewById(R.id.account_user_name);
		scoreView = (TextView) findViewById(R.id.account_score);
		findViewById(R.id.account_bind_button).setOnClickListener(new AccountInfoClickListener(this));
		infoHandler = new AccountInfoHandler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new dialog is made on every resume, and dismissProgress only reaches the latest one.
		progressDialog = DialogUtils.showProgressDialog(this, null, "", true, true);
		// OpUtil.currentUser is read without a null check, so the screen expects a logged-in user.
		String realName = OpUtil.currentUser.getModel();
		if (realName != null && realName.length() != 0) {
			infoHandler.sendEmptyMessage(1);
			infoHandler.sendEmptyMessage(4);
		} else {
			infoHandler.sendEmptyMessage(3);
		}
		// Sent after the branch, so it reaches the handler after the branch's messages.
		infoHandler.sendEmptyMessage(2);
	}
}
