/*
 * Collects a withdrawal amount, a security question chosen from a list and its answer, and submits
 * them through WithdrawalInfoTask. Tapping the question text opens the picker. Any other click
 * submits only when the trimmed amount and answer are non-empty and questionIndex is no longer
 * negative. prepareRequest fills opt, info and auth, and resultHandler is a WithdrawalHandler for
 * this screen. onCreate shows the balance once, so OpUtil.currentUser must already be set.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.ListPickerDialog;
import com.cytadex.caipiao.view.MessageToast;

public class WithdrawalActivity extends Activity implements View.OnClickListener {
	String opt;
	String auth;
	String info;
	String errorMessage;
	Handler resultHandler = new WithdrawalHandler(this);
	EditText amountInput;
	EditText answerInput;
	public TextView questionText;
	/**
	 * Stays -1 until a question is chosen; onClick refuses to submit while it is negative.
	 */
	public int questionIndex = -1;
	private ListPickerDialog questionDialog;

	// opt 42: the amount and the security question's answer, signed with the user's password
	void prepareRequest() {
		opt = "42";
		// The question is sent as its displayed text rather than questionIndex, and the amount and
		// answer are trimmed first.
		info = RequestBuilder.buildWithdrawalInfo(amountInput.getText().toString().trim(),
				questionText.getText().toString(), answerInput.getText().toString().trim());
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(this);
		String uid = OpUtil.currentUser.getName();
		auth = RequestBuilder.buildAuth(RequestBuilder.sign(stamp, device,
				ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), info, uid), stamp, device, uid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawal);
		((TextView) findViewById(R.id.withdrawal_balance_text)).setText(OpUtil.currentUser.getFormattedAmount());
		amountInput = (EditText) findViewById(R.id.withdrawal_amount_edit);
		questionText = (TextView) findViewById(R.id.withdrawal_question_text);
		answerInput = (EditText) findViewById(R.id.withdrawal_answer_edit);
		// Items come from the question XML resource through BankInfoActivity.loadItems, and 6 is
		// passed to ListPickerDialog unchanged.
		questionDialog = new ListPickerDialog(this, BankInfoActivity.loadItems(this, R.xml.question),
				R.layout.bankinfo_dialog_items, 6, R.style.my_dialog);
		questionText.setOnClickListener(this);
		findViewById(R.id.withdrawal_submit_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == questionText) {
			questionDialog.show();
		} else if (amountInput.getText().toString().trim().length() == 0 || questionIndex < 0
				|| answerInput.getText().toString().trim().length() == 0) {
			MessageToast.makeText(this, "信息不能为空").show();
		} else {
			new WithdrawalInfoTask(this).execute();
		}
	}
}
