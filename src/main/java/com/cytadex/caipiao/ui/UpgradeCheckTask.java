/*
 * Checks for an app upgrade in the background and routes the answer to MainActivity's handler. It
 * posts the activity's prepared opt, auth and info, so the caller must set those before execute.
 * The reply's download URL is stored on the activity for the handler to pass to AppUpdater.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeCheckTask extends AsyncTask<Void, Void, String> {

	final MainActivity activity;

	UpgradeCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	protected String checkUpgrade(Void... params) {
		String resp = GatewayClient.post(OpUtil.paramNames, new String[] { activity.opt, activity.auth,
				activity.info }, "https://gateway.example/ajax/AppGateway.ashx");

		// Stays "-500" if the reply is not valid JSON, which onUpgradeResult treats like no
		// upgrade.
		String result = "-500";
		
		try {
			JSONObject json = new JSONObject(resp);
			// These reads do nothing with their results; only upgrade and downLoadUrl are used.
			json.optString("error");
			json.optString("msg");

			String upgrade = json.optString("upgrade");
			json.optString("apkName");
			json.optString("versionCode");

			activity.downloadUrl = json.optString("downLoadUrl");

			Log.d("", upgrade);
			// Only the exact text "True" counts as an upgrade and maps to an empty string;
			// anything else, including a missing field, gives "False".
			result = upgrade.equals("True") ? "" : "False";
		} catch (JSONException e) {
		}

		return result;
	}

	protected void onUpgradeResult(String result) {
		super.onPostExecute(result);
		// An empty result sends 0 so the handler starts the updater; any other result sends -1 and
		// the hall fragment is shown.
		if (result.equals("")) {
			MainActivity.handler.sendEmptyMessage(0);
		} else {
			MainActivity.handler.sendEmptyMessage(-1);
		}

	}

	@Override
	protected String doInBackground(Void... params) {
		return checkUpgrade(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onUpgradeResult(result);
	}

}
