/*
 * Displays the user name, real name and id number passed in by IdCardActivity in a fixed layout.
 * The only click listener is the one on the OK view.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.IdCardActivity;

// Shows the bound real-name details; OK goes on to the bank card screen
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private IdCardActivity activity;
	private String userName;
	private String realName;
	private String idNo;

	public ConfirmDialog(IdCardActivity activity, String userName, String realName, String idNo, int theme) {
		super(activity, theme);
		this.activity = activity;
		this.userName = userName;
		this.realName = realName;
		this.idNo = idNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bang_dialog);
		((TextView) findViewById(R.id.confirm_user_name)).setText(userName);
		((TextView) findViewById(R.id.confirm_real_name)).setText(realName);
		((TextView) findViewById(R.id.confirm_id_card)).setText(idNo);
		findViewById(R.id.confirm_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// openBankInfo runs before dismiss, so the activity moves on as this dialog closes. Every
		// click that reaches here comes from confirm_ok.
		activity.openBankInfo();
		dismiss();
	}
}
