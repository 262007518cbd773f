/*
 * Fetches one page of the user's schemes from the gateway with opt 18 and merges it into the
 * owner's date-grouped lists. pageItems holds the dates, items holds one TeamStats list per date,
 * and selectedItems is the list currently being filled. The result code goes to refreshHandler: 0
 * after a response is handled, 1 for a null response or an empty schemeList, and -500 passed
 * through. A cancelled task returns null and posts nothing.
 */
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

	final LotteryListScrollListener owner;

	SchemeLoadTask(LotteryListScrollListener host) {
		owner = host;
	}

	protected String loadSchemes(Void... params) {
		String result;

		owner.info = RequestBuilder.buildQueryInfo("", owner.page,
				owner.loadedPageSize, owner.type, owner.state, 5);
		Log.i("", "获得我投注记录    info  " + owner.info);
		owner.opt = "18";
		// Both the signature and the auth use OpUtil.currentUser.getName(), so a user must be
		// logged in before this task runs.
		owner.sign = RequestBuilder.sign(owner.stamp,
				owner.deviceId, owner.secret, owner.info,
				OpUtil.currentUser.getName());
		owner.auth = RequestBuilder.buildAuth(owner.sign,
				owner.stamp, owner.deviceId, OpUtil.currentUser.getName());
		result = GatewayClient.post(OpUtil.paramNames,
				(new String[] { owner.opt, owner.auth, owner.info }),
				"https://www.gateway.example/ajax/AppGateway.ashx");
		Log.i("", "得到所有合买内容 " + "  " + result);
		if (result == null) {
			result = "1";
		} else if (!"-500".equals(result)) {
			// 解析result
			try {
				JSONObject resultJson = new JSONObject(result);
				if ("0".equals(resultJson.optString("error"))) {
					// 得到彩种记录集合对象
					String schemeList = resultJson.optString("schemeList");
					JSONArray list = new JSONArray(schemeList);
					// The array is parsed, serialised and parsed again, which yields an equal
					// copy.
					JSONArray schemeJsonArray = new JSONArray(list.toString());
					int schemeJsonArrayCount = schemeJsonArray.length();
					// 彩种记录集合
					if (schemeJsonArrayCount == 0) {
						result = "1";
						return result;
					} else {
						for (int i = 0; i < schemeJsonArrayCount; i++) {
							// Cancellation is checked once per date, and returning null makes
							// postResult send nothing.
							if (isCancelled()) {
								Log.i("", "");
								result = null;
								return result;
							}
							JSONObject dayJson = schemeJsonArray
									.getJSONObject(i);
							String date = dayJson.getString("date");
							// A date already in pageItems keeps the current selectedItems, so its
							// rows extend the most recently started list. For example, if a new
							// page begins with the date that ended the previous page, its rows
							// join that date's list and no new group is added.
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
									dayJson.getString("dateDetail"));
							for (int k = 0; k < myJoinLotteryMsgList.length(); k++) {
								JSONObject myJoinLotteryMsgInfo = myJoinLotteryMsgList
										.getJSONObject(k);
								// 彩种明细
								TeamStats teamStats = new TeamStats();
								teamStats.setTeam(myJoinLotteryMsgInfo.optString(""));
								teamStats.setLeague(myJoinLotteryMsgInfo
										.optString("schemeNumber"));
								teamStats.setCaptain(myJoinLotteryMsgInfo
										.optString("endTime"));
								teamStats.setPossession(myJoinLotteryMsgInfo
										.optDouble("assureMoney"));
								teamStats.setRedCards(myJoinLotteryMsgInfo
										.optInt("assureShare"));
								teamStats.setNextMatch(myJoinLotteryMsgInfo
										.optString("buyed"));
								teamStats.setKit(myJoinLotteryMsgInfo
										.optString("initiateName"));
								teamStats.setReferee(myJoinLotteryMsgInfo
										.optString("initiateUserID"));
								teamStats.setLastMatch(myJoinLotteryMsgInfo
										.optString("isPurchasing"));
								teamStats.setWebsite(myJoinLotteryMsgInfo
										.optString("isuseID"));
								teamStats.setCountry(myJoinLotteryMsgInfo
										.optString("isuseName"));
								teamStats.setYellowCards(myJoinLotteryMsgInfo
										.optInt("level"));
								teamStats.setStadium(myJoinLotteryMsgInfo
										.optString("lotteryID"));
								teamStats.setCoach(myJoinLotteryMsgInfo
										.optString("lotteryName"));
								teamStats.setShortName(myJoinLotteryMsgInfo
										.optString("lotteryNumber"));
								// money and winMoneyNoWithTax are read with optInt and widened to
								// double, so a fractional value such as 12.5 arrives as 12.0.
								teamStats.setRating((double) myJoinLotteryMsgInfo
										.optInt("money"));
								teamStats.setSeasonYear(myJoinLotteryMsgInfo
										.optInt("playTypeID"));
								teamStats.setLogo(myJoinLotteryMsgInfo
										.optString("playTypeName"));
								teamStats.setRank(myJoinLotteryMsgInfo
										.optInt("quashStatus"));
								teamStats.setGoalsFor(myJoinLotteryMsgInfo
										.optInt("RecordCount"));
								teamStats.setDraws(myJoinLotteryMsgInfo
										.optInt("schedule"));
								teamStats.setAvgScore(myJoinLotteryMsgInfo
										.optDouble("schemeBonusScale"));
								teamStats.setRecentForm(myJoinLotteryMsgInfo
										.optString("schemeIsOpened"));
								teamStats.setWins(myJoinLotteryMsgInfo
										.optInt("secrecyLevel"));
								teamStats.setMatchCount(myJoinLotteryMsgInfo
										.optInt("SerialNumber"));
								teamStats.setShotsOnTarget(myJoinLotteryMsgInfo
										.optInt("share"));
								teamStats.setCleanSheets(myJoinLotteryMsgInfo
										.optInt("shareMoney"));
								teamStats.setCorners(myJoinLotteryMsgInfo
										.optInt("surplusShare"));
								teamStats.setStatusText(myJoinLotteryMsgInfo
										.optString("title"));
								teamStats.setAvgConceded((double) myJoinLotteryMsgInfo
										.optInt("winMoneyNoWithTax"));
								teamStats.setHistory(myJoinLotteryMsgInfo
										.optString("winNumber"));
								teamStats.setManager(myJoinLotteryMsgInfo
										.optString("datetime"));
								teamStats.setTeamName(myJoinLotteryMsgInfo
										.optString("description"));
								// isChase is stored as points, which the click listener uses to
								// pick the follow screen when it is nonzero.
								teamStats.setPoints(myJoinLotteryMsgInfo
										.optInt("isChase"));
								// 追号ID
								teamStats.setPosition(myJoinLotteryMsgInfo
										.getInt("chaseTaskID"));
								teamStats.setSquadSize(myJoinLotteryMsgInfo
										.optInt("multiple"));
								// chaseTaskID, FromClient and myBuyMoney use getInt, which throws
								// when a key is missing or not numeric. The catch below then drops
								// the remaining rows of the page, and 0 is still reported.
								teamStats.setGoalsAgainst(myJoinLotteryMsgInfo
										.getInt("FromClient"));
								teamStats.setOpponentName(myJoinLotteryMsgInfo
										.getInt("myBuyMoney") + "");
								teamStats.setLosses(myJoinLotteryMsgInfo
										.optInt("myBuyShare"));

								owner.selectedItems.add(teamStats);
							}
							// Only a new date's list is appended to items, so items and pageItems
							// grow together and stay index-aligned.
							if (!containsDate) {
								owner.items.add(owner.selectedItems);
							}
						}
					}

				}
				// This honours a cancellation that arrives after the last date is processed,
				// before 0 is reported.
				if (isCancelled()) {
					Log.i("", "");
					result = null;
					return result;
				}
			} catch (Exception je) {
				je.printStackTrace();
				Log.i("", "myAllLottery 错误" + je.getMessage());
			}
			// 0 is also reported when the error field is not "0" or when parsing fails partway.
			result = "0";
		}
		return result;
	}

	protected void postResult(String result) {
		if (result != null) {
			// The code arrives as msg.what, and a null result skips both the message and the
			// superclass call.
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
