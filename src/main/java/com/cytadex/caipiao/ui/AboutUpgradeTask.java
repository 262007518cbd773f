/*
 * Asks the gateway about an upgrade with the about screen's opt, auth and info, stores the
 * downLoadUrl field on the screen and reports through versionChecker: message 0 for "True", 1 for
 * "False".
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

class AboutUpgradeTask extends AsyncTask<Void, Void, String> {

	final SettingAbout activity;

	AboutUpgradeTask(SettingAbout activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String resp = GatewayClient.post(OpUtil.paramNames, new String[] { activity.opt, activity.auth,
				activity.info }, "https://gateway.example/ajax/AppGateway.ashx");
		try {
			JSONObject json = new JSONObject(resp);
			// Written from the background thread before the result is returned, so it is set by
			// the time the handler gets its message.
			activity.downloadUrl = json.optString("downLoadUrl");
			return json.optString("upgrade");
		} catch (Exception e) {
			return "-500";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Matched case-sensitively; any other result, "-500" included, sends no message.
		if ("True".equals(result))
			activity.versionChecker.sendEmptyMessage(0);
		else if ("False".equals(result))
			activity.versionChecker.sendEmptyMessage(1);
	}
}
