package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

class SchemeLoadTask extends AsyncTask<Void, Void, String> {

	final JoinLotteryLoader owner;

	SchemeLoadTask(JoinLotteryLoader host) {
		owner = host;
	}

	protected String loadSchemes(Void... params) {
		String result;

		owner.sortOrder = RequestBuilder.buildQueryInfo("", owner.page,
				owner.loadedPageSize, owner.startTime, owner.endTime, 5);
		Log.i("", "获得我投注记录    info  " + owner.sortOrder);
		owner.queryType = "18";
		owner.filterText = RequestBuilder.sign(owner.sessionToken,
				owner.clientId, owner.userSign, owner.sortOrder,
				OpUtil.currentUser.getName());
		owner.cacheKey = RequestBuilder.buildAuth(owner.filterText,
				owner.sessionToken, owner.clientId, OpUtil.currentUser.getName());
		result = GatewayClient.post(OpUtil.paramNames,
				(new String[] { owner.queryType, owner.cacheKey, owner.sortOrder }),
				"http://www.gateway.example/ajax/AppGateway.ashx");
		Log.i("", "得到所有合买内容 " + "  " + result);
		if (result == null) {
			result = "";
		} else if (!"-500".equals(result)) {
			// 解析result
			try {
				JSONObject resultJson = new JSONObject(result);
				String requeteResult = resultJson.optString("error");
				if ("0".equals(requeteResult)) {
					// 得到彩种记录集合对象
					String schemeList = resultJson.optString("schemeList");
					JSONArray list = new JSONArray(schemeList);
					JSONArray schemeJsonArray = new JSONArray(list.toString());
					int schemeJsonArrayCount = schemeJsonArray.length();
					// 彩种记录集合
					if (schemeJsonArrayCount == 0) {
						result = "1";
						return result;
					} else {
						for (int i = 0; i < schemeJsonArrayCount; i++) {
							if (isCancelled()) {
								Log.i("", "");
								result = null;
								return result;
							}
							JSONObject owneJsonObject = schemeJsonArray
									.getJSONObject(i);
							String date = owneJsonObject.getString("date");
							boolean containsDate = false;
							// 检查以前是否曾加过该日期
							if (!owner.pageItems.contains(date)) {
								// 没有找到这个日期
								owner.pageItems.add(date);
								owner.selectedItems = new ArrayList<TeamStats>();
							} else {
								containsDate = true;
							}
							JSONArray myJoinLotteryMsgList = new JSONArray(
									owneJsonObject.getString("dateDetail"));
							for (int k = 0; k < myJoinLotteryMsgList.length(); k++) {
								JSONObject myJoinLotteryMsgInfo = myJoinLotteryMsgList
										.getJSONObject(k);
								// 彩种明细
								TeamStats teamStats = new TeamStats();
								teamStats.setSchemeId(myJoinLotteryMsgInfo.optString(""));
								teamStats.setSchemeNumber(myJoinLotteryMsgInfo
										.optString("schemeNumber"));
								teamStats.setEndTime(myJoinLotteryMsgInfo
										.optString("endTime"));
								teamStats.setAssureMoney(myJoinLotteryMsgInfo
										.optDouble("assureMoney"));
								teamStats.setAssureShare(myJoinLotteryMsgInfo
										.optInt("assureShare"));
								teamStats.setBuyed(myJoinLotteryMsgInfo
										.optString("buyed"));
								teamStats.setInitiateName(myJoinLotteryMsgInfo
										.optString("initiateName"));
								teamStats.setInitiateUserId(myJoinLotteryMsgInfo
										.optString("initiateUserID"));
								teamStats.setIsPurchasing(myJoinLotteryMsgInfo
										.optString("isPurchasing"));
								teamStats.setIsuseId(myJoinLotteryMsgInfo
										.optString("isuseID"));
								teamStats.setIsuseName(myJoinLotteryMsgInfo
										.optString("isuseName"));
								teamStats.setLevel(myJoinLotteryMsgInfo
										.optInt("level"));
								teamStats.setLotteryId(myJoinLotteryMsgInfo
										.optString("lotteryID"));
								teamStats.setLotteryName(myJoinLotteryMsgInfo
										.optString("lotteryName"));
								teamStats.setLotteryNumber(myJoinLotteryMsgInfo
										.optString("lotteryNumber"));
								teamStats.setMoney((double) myJoinLotteryMsgInfo
										.optInt("money"));
								teamStats.setPlayTypeId(myJoinLotteryMsgInfo
										.optInt("playTypeID"));
								teamStats.setPlayTypeName(myJoinLotteryMsgInfo
										.optString("playTypeName"));
								teamStats.setQuashStatus(myJoinLotteryMsgInfo
										.optInt("quashStatus"));
								teamStats.setRecordCount(myJoinLotteryMsgInfo
										.optInt("RecordCount"));
								teamStats.setSchedule(myJoinLotteryMsgInfo
										.optInt("schedule"));
								teamStats.setSchemeBonusScale(myJoinLotteryMsgInfo
										.optDouble("schemeBonusScale"));
								teamStats.setSchemeIsOpened(myJoinLotteryMsgInfo
										.optString("schemeIsOpened"));
								teamStats.setSecrecyLevel(myJoinLotteryMsgInfo
										.optInt("secrecyLevel"));
								teamStats.setSerialNumber(myJoinLotteryMsgInfo
										.optInt("SerialNumber"));
								teamStats.setShare(myJoinLotteryMsgInfo
										.optInt("share"));
								teamStats.setShareMoney(myJoinLotteryMsgInfo
										.optInt("shareMoney"));
								teamStats.setSurplusShare(myJoinLotteryMsgInfo
										.optInt("surplusShare"));
								teamStats.setTitle(myJoinLotteryMsgInfo
										.optString("title"));
								teamStats.setWinMoneyNoWithTax((double) myJoinLotteryMsgInfo
										.optInt("winMoneyNoWithTax"));
								teamStats.setWinNumber(myJoinLotteryMsgInfo
										.optString("winNumber"));
								teamStats.setDatetime(myJoinLotteryMsgInfo
										.optString("datetime"));
								teamStats.setDescription(myJoinLotteryMsgInfo
										.optString("description"));
								teamStats.setIsChase(myJoinLotteryMsgInfo
										.optInt("isChase"));
								// 追号ID
								teamStats.setChaseTaskId(myJoinLotteryMsgInfo
										.getInt("chaseTaskID"));
								teamStats.setMultiple(myJoinLotteryMsgInfo
										.optInt("multiple"));
								teamStats.setFromClient(myJoinLotteryMsgInfo
										.getInt("FromClient"));
								teamStats.setMyBuyMoney(myJoinLotteryMsgInfo
										.getInt("myBuyMoney") + "");
								teamStats.setMyBuyShare(myJoinLotteryMsgInfo
										.optInt("myBuyShare"));

								owner.selectedItems.add(teamStats);
							}
							if (!containsDate) {
								owner.items.add(owner.selectedItems);
							}
						}
					}

				}
				if (isCancelled()) {
					Log.i("", "");
					result = null;
					return result;
				}
			} catch (Exception je) {
				je.printStackTrace();
				Log.i("", "myAllLottery 错误" + je.getMessage());
			}
			result = "";
		}
		return result;
	}

	protected void postResult(String result) {
		if (result != null) {
			owner.refreshHandler.sendEmptyMessage(Integer.parseInt(result));
			super.onPostExecute(result);
		}

	}

	@Override
	protected String doInBackground(Void... params) {

		return loadSchemes(params);
	}

	@Override
	protected void onPostExecute(String result) {
		postResult(result);
	}

}
