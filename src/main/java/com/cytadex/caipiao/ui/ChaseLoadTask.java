/*
 * Fetches one page of chase records off the UI thread and hands back a status code. The background
 * step builds the JSON request from the controller's pageIndex and pageSize, signs it with the
 * controller's stamp, device id and user secret, and posts it. It then merges the returned records
 * into the controller's dates and chaseGroups. onPostExecute turns the status string into a
 * message code for the controller's handler. Both steps write controller fields, and the scroll
 * path starts a new task only when the previous one is not running.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ChaseLoadTask extends AsyncTask<Void, Integer, String>{

	final ChaseListController controller;
	
	ChaseLoadTask(ChaseListController controller){
		this.controller=controller;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return requestChaseRecords(params);
	}

	@Override
	protected void onPostExecute(String result) {
		dispatchResult(result);
	}
	
	protected String requestChaseRecords(Void... args){
		// Result codes: "-500" when the gateway returns that string, "1" when the response is
		// null, "0" on success, the server's error value otherwise, and "-100" when parsing
		// throws.
		String msg = "1";
		// For example, page 2 with size 20 gives {"pageIndex":"2","pageSize":"20","sort":"0",
		// "sortType":"0"}.
		controller.requestInfo = "{\"pageIndex\":\"" +
				controller.pageIndex + "\"," +
				"\"pageSize\":\"" + controller.pageSize + "\"," +
				"\"sort\":\"" + 0 + "\", \"sortType\":\"" + 0 + "\"}";
		Log.i("", "获得 追号 投注记录    info  " + controller.requestInfo);
		
		controller.opt = "50";
		// The signature covers the request body, so requestInfo must be built before sign and auth
		// are computed.
		controller.sign = RequestBuilder.sign(controller.stamp,
				controller.deviceId, controller.userSecret, controller.requestInfo,
						OpUtil.currentUser.getName());
		controller.auth = RequestBuilder.buildAuth(controller.sign, 
				controller.stamp, controller.deviceId, 
					OpUtil.currentUser.getName());
		// 发起请求。
		String allChaseJson = GatewayClient.post(OpUtil.paramNames,
				new String[] { controller.opt, controller.auth,
						controller.requestInfo }, "https://gateway.example/ajax/AppGateway.ashx");
		System.out.println("所有追号内容----  " + allChaseJson);
		if ("-500".equals(allChaseJson)) {
			msg = "-500";

		} else {
			// 解析返回的字符串
			if (allChaseJson == null) {
				msg = "1";
			} else {
				try {
					JSONObject jsonObj = new JSONObject(allChaseJson);
					if ("0".equals(jsonObj.optString("error"))) {
						msg="0";
						// 新线程解析
						JSONArray chaseTaskDetailsList = new JSONArray(
								jsonObj.optString("chaseTaskDetailsList"));
						for(int j=0;j<chaseTaskDetailsList.length();j++){
							JSONObject itemObj = chaseTaskDetailsList.getJSONObject(j);
							boolean exist=false;
							JSONArray items=new JSONArray(itemObj.getString("chaseTaskDetail"));
							// A new date starts a new group. A date already in dates keeps the
							// current currentGroup, and that group is not added again.
							if(!controller.dates.contains(itemObj.getString("date"))){
								controller.dates.add(itemObj.getString("date"));
								controller.currentGroup=new ArrayList<TeamStats>();
							}else{
								exist=true;
							}
							
							for(int i=0;i<items.length();i++){
								JSONObject itemObj2 = items.getJSONObject(i);
								
								TeamStats teamStats = new TeamStats();
								teamStats.setTeam(itemObj2.optString("ID"));
								// The ID field fills both team, as text, and position, as an int;
								// getInt throws if ID is not numeric, which makes the result -100.
								teamStats.setPosition(itemObj2.getInt("ID"));
								teamStats.setReferee("UserID");
								teamStats.setManager(itemObj2.getString("ChaseDateTime"));
								teamStats.setStadium(itemObj2.getString("LotteryID"));
								teamStats.setRank(itemObj2.getInt("QuashStatus"));
								teamStats.setShortName(itemObj2.getString("LotteryNumber"));
								teamStats.setRating(itemObj2.getLong("SumChaseMoney"));
								teamStats.setWinRate(itemObj2.getDouble("SumSchemeMoney"));
								teamStats.setAvgConceded(itemObj2.getDouble("WinMoneyNoWithTax"));
								teamStats.setAvgGoalDiff(itemObj2.getDouble("StopWhenWinMoney"));
								teamStats.setNextMatch(itemObj2.optString("buyed"));
								teamStats.setCoach(itemObj2.getString("LotteryName"));
								teamStats.setKit(itemObj2.getString("UserName"));
								teamStats.setRecentForm(itemObj2.getString("isOpened"));
								teamStats.setPlayed(itemObj2.getInt("SumChaseCount"));
								teamStats.setPoints(1);
								
								controller.currentGroup.add(teamStats);
							}
							// Only new groups are appended, which keeps chaseGroups the same
							// length as dates.
							if(exist==false)
								controller.chaseGroups.add(controller.currentGroup);
						}
					}else{
						msg = jsonObj.optString("error");
					}
				} catch (Exception e) {
					Log.i("", "" + e.getMessage());
					msg = "-100";
				}
			}
		}
		return msg;
	}
	
	protected void dispatchResult(String result){
		if (result != null) {
			// The status string becomes the message code, so "0" refreshes the list; a null result
			// posts nothing.
			controller.handler.sendEmptyMessage(Integer.parseInt(result));
			super.onPostExecute(result);
		}
	}

}
