/*
 * Builds a signed request on the main thread, posts it in the background, and turns the reply into
 * Wager rows plus the month's income, expense and balance stored in OpUtil. The result code goes
 * to the activity's handler after the rows are appended to activity.items.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Wager;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Loads one page of the month's funds movements (opt 44) and the month's totals
class FundsInfoTask extends AsyncTask<Void, Void, Integer> {
	final FundsInfoActivity activity;
	private List<Wager> rows = new ArrayList<Wager>();

	FundsInfoTask(FundsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		String uid = OpUtil.currentUser.getName();
		// The range runs from the 1st to dayCount of the selected month; month 3 with dayCount 31
		// gives "…-03-01" to "…-03-31", zero-padded.
		activity.info = RequestBuilder.buildFundsInfo(activity.selectedTab,
				String.format("%d-%02d-01", activity.year, activity.month),
				String.format("%d-%02d-%02d", activity.year, activity.month, activity.dayCount), activity.pageNo,
				activity.pageSize);
		// The signature covers the stamp, device, encoded user serial, info and uid, and the auth
		// header is then built from that signature.
		activity.sign = RequestBuilder.sign(activity.stamp, activity.deviceId,
				ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), activity.info, uid);
		activity.auth = RequestBuilder.buildAuth(activity.sign, activity.stamp, activity.deviceId, uid);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		String result = GatewayClient.post(OpUtil.paramNames,
				new String[] { activity.opt, activity.auth, activity.info },
				"https://www.gateway.example/ajax/AppGateway.ashx");
		// A raw "-500" reply is passed on as -500 without JSON parsing.
		if ("-500".equals(result)) {
			return -500;
		}
		try {
			JSONObject json = new JSONObject(result);
			// A nonzero "error" field is returned as its own code, and no rows are added.
			if (!"0".equals(json.getString("error"))) {
				return Integer.parseInt(json.getString("error"));
			}
			JSONArray funds = json.getJSONArray("dtFunds");
			for (int i = 0; i < funds.length(); i++) {
				JSONObject each = funds.getJSONObject(i);
				Wager row = new Wager();
				// Mapping: type to name, money to amount, memo to selection, balance to detail,
				// time to remark.
				row.setName(each.optString("type"));
				row.setAmount(each.getDouble("money"));
				row.setSelection(each.optString("memo"));
				row.setDetail(each.optString("balance"));
				row.setRemark(each.optString("time"));
				rows.add(row);
			}
			// The totals are set only after every row parses; any JSON failure returns -1 with
			// these values left unchanged.
			OpUtil.income = json.getDouble("income");
			OpUtil.expense = json.getDouble("expense");
			OpUtil.balance = json.getDouble("balance");
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Rows are appended, not replaced, so pages accumulate; on failure the list is empty and
		// nothing is added.
		activity.items.addAll(rows);
		activity.handler.sendEmptyMessage(result);
	}
}
