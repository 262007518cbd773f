/*
 * Loads one notice from the gateway off the main thread. doInBackground posts the activity's opt,
 * auth and info. When the reply's error field is "0", it removes from the activity's notices every
 * entry whose timestamp equals noticeId and lets parseDetail fill in the detail. onPostExecute
 * then posts code -500 or 1 to the activity's handler, which shows the notice or a toast.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Iterator;

import com.cytadex.caipiao.model.Notice;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

class InformationDetailTask extends AsyncTask<Void, Integer, String>{
	final Information_Detail detail;
	
	InformationDetailTask(Information_Detail detail) {
		super();
		this.detail = detail;
	}
	
	protected String requestDetail(Void... params) {
		String[] parameters = new String[] {
				detail.opt, detail.auth,detail.info
				};
		String oldresult;
		oldresult = GatewayClient.post(
				OpUtil.paramNames, parameters,
				"https://www.gateway.example/ajax/AppGateway.ashx");
		Log.i("","");
		System.out.println("lotteryinformationDeatil result "+oldresult);
		String result = oldresult;
		
		// Any reply other than "-500" ends as null after parsing, so a nonzero error code or a
		// JSON failure still leads to code 1 and only a network failure is reported apart.
		if(!"-500".equals(oldresult)) {
			try {
				System.out.println("istrue=0");
				JSONObject jsonObject = new JSONObject(oldresult);
				System.out.println("istrue=" +"0".equals(jsonObject.optString("error")));
				if("0".equals(jsonObject.optString("error"))){
					// remove through the iterator so the list is not modified while being iterated
					for (Iterator<Notice> iterator = detail.notices.iterator(); iterator.hasNext();) {
						Notice notice = iterator.next();
						// Compares each notice's timestamp with noticeId using ==, so every
						// matching entry is removed, not just the first.
						if(detail.noticeId==notice.getTimestamp()){
							iterator.remove();
						}
					}
					detail.parseDetail(jsonObject);
				}else{
					System.out.println(jsonObject.optString("msg"));
				}
			} catch (Exception e) {
				System.out.println("lotteryinformationdetail--错误" + e.getMessage());
				e.printStackTrace();
			}
			result = null;
		}
		return result;
	}
	
	protected void onResult(String statusCode) {
		// Runs on the main thread after doInBackground; null and any value other than "-500" both
		// map to 1.
		detail.handler.sendEmptyMessage("-500".equals(statusCode) ? -500 : 1);
		super.onPostExecute(statusCode);
	}
	
	protected void updateProgress(Integer... values) {
		// Only forwards to the base implementation; nothing in doInBackground calls
		// publishProgress.
		super.onProgressUpdate(values);  
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return requestDetail(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}
	
}
