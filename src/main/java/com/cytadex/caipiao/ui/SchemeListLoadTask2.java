/*
 * Runs the same load as SchemeListLoadTask but with query value 1 and SchemeListPager2 as the
 * state holder. SchemeListLoadTask.parse parses and groups the reply.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

// My orders that won (opt 18, sort 1)
class SchemeListLoadTask2 extends AsyncTask<Void, Integer, String> {
	final SchemeListPager2 pager;

	SchemeListLoadTask2(SchemeListPager2 pager) {
		this.pager = pager;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The pager's stamp, deviceId and encodedParam are read here, so they must be set before
		// execute.
		pager.requestInfo = RequestBuilder.buildQueryInfo("", pager.pageIndex, pager.requestPageSize, pager.queryType, pager.queryState, 1);
		pager.requestCode = "18";
		pager.sign = RequestBuilder.sign(pager.stamp, pager.deviceId, pager.encodedParam, pager.requestInfo, OpUtil.currentUser.getName());
		pager.auth = RequestBuilder.buildAuth(pager.sign, pager.stamp, pager.deviceId, OpUtil.currentUser.getName());
		// Groups are added to pager.dateList and pager.schemeGroups, so each page appends to the
		// earlier ones.
		return SchemeListLoadTask.parse(GatewayClient.post(OpUtil.paramNames, new String[] { pager.requestCode, pager.auth, pager.requestInfo },
				"https://www.gateway.example/ajax/AppGateway.ashx"), pager.dateList, pager.schemeGroups);
	}

	@Override
	protected void onPostExecute(String result) {
		pager.handler.sendEmptyMessage(Integer.parseInt(result));
	}
}
