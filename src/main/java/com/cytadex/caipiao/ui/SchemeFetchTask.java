/*
 * Background task that builds a signed query with request code "18" from the loader's paging and
 * identity fields, posts it to the gateway, and parses the JSON reply into date groups of
 * TeamStats records. The parsed records are appended to the loader's dateList and schemeGroups.
 * All state lives on the LotteryOrderListLoader passed in, so its stamp, deviceId, encodedParam
 * and paging fields must be set before execute. doInBackground returns a status string: "-500"
 * passed through, "1" for no reply or an empty list, "0" after parsing, or null when cancelled.
 * onPostExecute turns that string into messages on the loader's handler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.OpUtil;

class SchemeFetchTask extends AsyncTask<Void, Integer, String>{
	final LotteryOrderListLoader loader;
	SchemeFetchTask(LotteryOrderListLoader loader){
		this.loader = loader;
	}
	protected String doInBackground(Void[] params) {
		//我全部投注记录
		loader.requestInfo = RequestBuilder.buildQueryInfo("", loader.pageIndex, loader.requestPageSize, loader.queryType, loader.queryState, 0);			
		Log.i("", "获得我全部投注记录    info  "+loader.requestInfo);
		loader.requestCode = "18";			
		// The signature covers stamp, deviceId, encodedParam, requestInfo and the user name, and
		// it must be computed before buildAuth, which takes it as input.
		loader.sign = RequestBuilder.sign(loader.stamp, loader.deviceId, loader.encodedParam, loader.requestInfo, OpUtil.currentUser.getName());
		loader.auth = RequestBuilder.buildAuth(loader.sign, loader.stamp, loader.deviceId, OpUtil.currentUser.getName());
		String[] values = new String[3];
		values[0] = loader.requestCode;   // 18
		values[1] = loader.auth;   //提交信息的签名
		values[2] = loader.requestInfo;
		String responseText = GatewayClient.post(OpUtil.paramNames, values, "https://www.gateway.example/ajax/AppGateway.ashx");			
		Log.i("", "得到所有投注内容   "+responseText);
		// A "-500" reply is returned unchanged and ends up as message -500; comparing before the
		// null check is fine because equals(null) is false.
		if("-500".equals(responseText)){
			return "-500";
		}else if(responseText==null){
			// No reply is reported as "1", the same code as an empty list.
			responseText = "1";
		}
		else {
			try {	
				JSONObject jsonLoadResponse = new JSONObject(responseText);	
				if ("0".equals(jsonLoadResponse.optString("error"))) {			
					String schemeList = jsonLoadResponse.optString("schemeList");
					
					JSONArray schemeListArray = new JSONArray(schemeList);				
					JSONArray days = new JSONArray(schemeListArray.toString());
					
					// An empty list returns before any parsing, so no 0 message is sent and the
					// adapter is not refreshed.
					if(days.length() == 0){
						return "1";
					}
					for(int index = 0; index < days.length(); ++index){
						// Cancellation is checked before each date group; a null result makes
						// onPostExecute do nothing.
						if (this.isCancelled()) {
							Log.i("", "");
							return null;
						}						
						JSONObject indexObject = days.getJSONObject(index);
						String date = indexObject.getString("date"); //日期				
						JSONArray schemeDateDetailArray = new JSONArray(indexObject.getString("dateDetail"));
						// -1 marks a date not yet in dateList: it is appended and gets a fresh
						// currentItems list, which joins schemeGroups after the inner loop. For a
						// date already seen, such as one continued from the previous page, items
						// go into whatever list currentItems still points to, which is the group
						// of the latest new date.
						int noAddItem = 0;
						if(!loader.dateList.contains(date)) {
							noAddItem = -1;
							loader.dateList.add(date);							
							loader.currentItems = new ArrayList<TeamStats>();
						}
						
						for(int dateDetailIndex = 0; dateDetailIndex < schemeDateDetailArray.length(); ++dateDetailIndex){
							JSONObject jsonObject = schemeDateDetailArray.getJSONObject(dateDetailIndex);
							
							TeamStats item = new TeamStats();							
							Log.i("", "items to string ==== "+jsonObject.toString());						
							
									
							// The opt* getters fall back to defaults for missing keys, but
							// getString/getInt on endTime, chaseTaskID, FromClient and myBuyMoney
							// throw. That jumps to the catch, drops the remaining records, and
							// still yields "0".
							item.setTeam(jsonObject.optString(""));
							item.setLeague(jsonObject.optString("schemeNumber")); //方案编号
							item.setPossession(jsonObject.optDouble("assureMoney")); //方案保底金额
							item.setRedCards(jsonObject.optInt("assureShare"));
							item.setNextMatch(jsonObject.optString("buyed")); //已购买份数
							item.setKit(jsonObject.optString("initiateName")); //发起人昵称
							item.setReferee(jsonObject.optString("initiateUserID")); //发起人ID
							item.setLastMatch(jsonObject.optString("isPurchasing")); //是否认购
							item.setWebsite(jsonObject.optString("isuseID")); //奖期ID
							item.setCountry(jsonObject.optString("isuseName")); //奖期编号
							item.setYellowCards(jsonObject.optInt("level"));
							item.setStadium(jsonObject.optString("lotteryID")); //彩种ID
							item.setCoach(jsonObject.optString("lotteryName")); //彩种名称
							item.setShortName(jsonObject.optString("lotteryNumber")); //投注详情
							// money is read with optInt, so 12.5 is stored as 12.0; the same
							// applies to winMoneyNoWithTax.
							item.setRating((double) jsonObject.optInt("money")); //金额
							item.setSeasonYear(jsonObject.optInt("playTypeID")); //玩法ID
							item.setLogo(jsonObject.optString("playTypeName")); //玩法名称
							item.setRank(jsonObject.optInt("quashStatus")); //方案状态
							item.setGoalsFor(jsonObject.optInt("RecordCount")); //记录总数
							item.setDraws(jsonObject.optInt("schedule")); //完成进度
							item.setAvgScore(jsonObject.optDouble("schemeBonusScale")); //方案提成
							item.setRecentForm(jsonObject.optString("schemeIsOpened")); //方案是否公开
							item.setWins(jsonObject.optInt("secrecyLevel")); //保密设置
							item.setMatchCount(jsonObject.optInt("SerialNumber"));
							item.setShotsOnTarget(jsonObject.optInt("share")); //方案拆分份数
							item.setCleanSheets(jsonObject.optInt("shareMoney")); //每份金额
							item.setCorners(jsonObject.optInt("surplusShare")); //剩余份数
							item.setStatusText(jsonObject.optString("title")); //方案标题
							item.setAvgConceded((double) jsonObject.optInt("winMoneyNoWithTax")); //税前奖金
							item.setHistory(jsonObject.optString("winNumber")); //中奖号码
							item.setManager(jsonObject.optString("datetime")); //发起时间
							item.setCaptain(jsonObject.getString("endTime")); //结束时间
							item.setTeamName(jsonObject.optString("description"));//方案描述
							item.setPoints(jsonObject.optInt("isChase")); //是否追号
							item.setPlayed(jsonObject.optInt("SumChaseCount")); //追号期数
							item.setAvgGoalDiff(jsonObject.optDouble("StopWhenWinMoney")); //中奖后停止金额
							item.setPosition(jsonObject.getInt("chaseTaskID")); //追号ID
							item.setSquadSize(jsonObject.optInt("multiple")); //倍数
							item.setGoalsAgainst(jsonObject.getInt("FromClient")); //客户端类型
							item.setOpponentName(""+jsonObject.getInt("myBuyMoney")); //自购金额
							item.setLosses(jsonObject.optInt("myBuyShare")); //自购份数
							
							loader.currentItems.add(item);						
						}
						// The group is added to schemeGroups only once, when its date was new,
						// even though items keep being added to it afterwards.
						if(noAddItem == -1){
							loader.schemeGroups.add(loader.currentItems);
						}
					}					
				}
				if (this.isCancelled()) {
					Log.i("", "");
					return null;
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Log.i("", "myAllLottery 错误"+ex.getMessage());
			}
			// "0" is set whatever happened inside the try, including a non-"0" error field.
			responseText = "0";
		}				
		return responseText;
	}

	/**
	 * A null result is skipped; the other results are "0", "1" and "-500", and all of them parse
	 * as integers.
	 */
	protected void onPostExecute(String resultText) {
		//执行结果
		if(resultText != null){
			// Both values are the literal "1", so the identity check holds. For example, "1" sends
			// -1 and then 1, "0" sends only 0, and "-500" sends only -500.
			if ("1" == resultText) {
				loader.handler.sendEmptyMessage(-1);
			}
			loader.handler.sendEmptyMessage(Integer.parseInt(resultText));
			super.onPostExecute(resultText);
		}		
	}

}
