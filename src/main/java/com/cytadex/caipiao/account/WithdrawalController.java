/*
 * Shows the logged-in user's name and two money figures, and routes each tile to its screen.
 * onCreateView only wires the eight clickable views to this fragment. The figures are filled in
 * onResume, so they are read from OpUtil.currentUser afresh every time the fragment returns to the
 * foreground. With no user, the labels keep whatever text they had before.
 */
package com.cytadex.caipiao.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.AccountInformationActivity;
import com.cytadex.caipiao.ui.FundsInfoActivity;
import com.cytadex.caipiao.ui.MyAllLotteryActivity;
import com.cytadex.caipiao.ui.RechargeActivity;
import com.cytadex.caipiao.ui.WithdrawalActivity;
import com.cytadex.caipiao.utils.OpUtil;

// The account centre of the logged-in user
public class WithdrawalController extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_my_center, container, false);
		view.findViewById(R.id.center_all_lottery).setOnClickListener(this);
		view.findViewById(R.id.center_follow).setOnClickListener(this);
		view.findViewById(R.id.center_winning).setOnClickListener(this);
		view.findViewById(R.id.center_join).setOnClickListener(this);
		view.findViewById(R.id.center_recharge).setOnClickListener(this);
		view.findViewById(R.id.center_funds).setOnClickListener(this);
		view.findViewById(R.id.center_withdrawal).setOnClickListener(this);
		view.findViewById(R.id.center_account_information).setOnClickListener(this);
		return view;
	}

	// The figures of the current user each time the centre comes into view (after a recharge, a withdrawal, a switch)
	@Override
	public void onResume() {
		super.onResume();
		// getView returns the view built in onCreateView, which exists by the time onResume runs.
		View view = getView();
		if (OpUtil.currentUser != null) {
			((TextView) view.findViewById(R.id.center_user_name)).setText(OpUtil.currentUser.getCode());
			((TextView) view.findViewById(R.id.center_balance)).setText(OpUtil.currentUser.getFormattedAmount());
			((TextView) view.findViewById(R.id.center_freeze)).setText(OpUtil.currentUser.getFormattedBalance());
		}
	}

	@Override
	public void onClick(View v) {
		// Four tiles open MyAllLotteryActivity and differ only in the index extra: 0, 1, 2 or 4.
		// No tile here sends 3. The other four tiles each open their own activity with no extras.
		switch (v.getId()) {
		case R.id.center_all_lottery:
			startActivity(new Intent(getActivity(), MyAllLotteryActivity.class).putExtra("index", 0));
			break;
		case R.id.center_follow:
			startActivity(new Intent(getActivity(), MyAllLotteryActivity.class).putExtra("index", 1));
			break;
		case R.id.center_winning:
			startActivity(new Intent(getActivity(), MyAllLotteryActivity.class).putExtra("index", 2));
			break;
		case R.id.center_join:
			startActivity(new Intent(getActivity(), MyAllLotteryActivity.class).putExtra("index", 4));
			break;
		case R.id.center_recharge:
			startActivity(new Intent(getActivity(), RechargeActivity.class));
			break;
		case R.id.center_funds:
			startActivity(new Intent(getActivity(), FundsInfoActivity.class));
			break;
		case R.id.center_withdrawal:
			startActivity(new Intent(getActivity(), WithdrawalActivity.class));
			break;
		case R.id.center_account_information:
			startActivity(new Intent(getActivity(), AccountInformationActivity.class));
			break;
		}
	}
}
