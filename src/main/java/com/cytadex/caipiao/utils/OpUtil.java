/*
 * Holds app-wide static state plus helpers for dates, sorting and list sizing. login and
 * refreshIsuseInfo each build a request of operation code, signed auth string and info payload,
 * post it to the gateway, and write what comes back into shared statics: currentUser, serverTime
 * and entries of LotteryData.lotteries. Whichever of the two runs first caches deviceId for the
 * other. parseTimestamp turns server time strings into milliseconds, which refreshIsuseInfo uses
 * to move sale times onto the local clock.
 */
package com.cytadex.caipiao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpUtil {

	public static com.cytadex.caipiao.model.OrderInfo currentUser = null;
	public static boolean notifyEnabled = true;
	public static String deviceId = "";
	public static String appVersion;
	public static int refreshMode = 1;
	public static boolean enoughDanTuo = true;
	public static int displayMode = 1;
	public static boolean issueOnSale = true;
	public static boolean errorShown = false;
	public static com.cytadex.caipiao.model.PrizePool currentLottery;
	public static List<com.cytadex.caipiao.model.LotteryResult> recordList;
	/**
	 * Last server clock string from refreshIsuseInfo; it is parsed with the same pattern as sale
	 * times to find their offset from local time.
	 */
	public static String serverTime = "";
	/**
	 * Form field names, matched by position to the three-element values arrays in login and
	 * refreshIsuseInfo: operation code, signed auth string, info payload.
	 */
	public static final String[] paramNames = new String[]{"opt", "auth", "info"};
	public static int pageIndex;
	public static boolean cacheEnabled;
	public static boolean vibratorEnabled;
	public static boolean sensorEnabled;
	public static String sessionId;
	public static long timestamp;
	public static long betCount;
	public static Map lotteryIcons = null;
	public static Map lotteryIdList = null;
	public static double income = 0;
	public static double expense = 0;
	public static double balance = 0;
	public static Typeface customFont;

	/**
	 * Takes a 1-based month; Calendar months start at 0, so month 2 is set as index 1, and
	 * getActualMaximum then returns 28 or 29 depending on the year.
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Clearing first drops today's day of month; otherwise a current day of 31 would roll a
		// February setting over into March and return 31.
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@SuppressLint("SimpleDateFormat")
	public static long parseTimestamp(String date) throws ParseException {
		Log.v("OpUtil", "getTimestamp the date is :" + date);
		return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(date).getTime();
	}

	/**
	 * Logs in again from the credentials saved in the "app_user" preferences. Returns "" on
	 * success, when no name or password is stored, on the "-500" reply and on an unparseable
	 * response; otherwise it returns the server's "error" value. Only a successful reply replaces
	 * currentUser.
	 */
	public static String login(Context context) {
		String password = "";
		SharedPreferences preferences = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
		boolean loggedIn = false;
		if (preferences.contains("isLogin")) {
			loggedIn = preferences.getBoolean("isLogin", false);
		}

		String name = "";
		if (preferences.contains("name")) {
			name = preferences.getString("name", null);
		}

		// The stored password is read only when isLogin is true, so a logged-out user keeps an
		// empty password and no request is made.
		if (loggedIn && preferences.contains("pass")) {
			password = preferences.getString("pass", null);
		}

		if (password != null && name != null && !"".equals(name) && !"".equals(password) && name.length() != 0 && password.length() != 0) {
			String result;
			String passwordHash = com.cytadex.caipiao.api.ParamEncoder.encode((new StringBuilder(String.valueOf(password))).append("").toString());
			String stamp = com.cytadex.caipiao.api.RequestBuilder.createStamp();
			if(OpUtil.deviceId.length() == 0) {
				OpUtil.deviceId = com.cytadex.caipiao.api.RequestBuilder.getDeviceId(context);
			}

			String info = com.cytadex.caipiao.api.RequestBuilder.buildLoginInfo(name, passwordHash);
			// The signature covers the stamp, the device id, an encoded empty string and the info,
			// so buildAuth must get the same stamp and device id that were signed.
			String[] values = new String[]{"2", com.cytadex.caipiao.api.RequestBuilder.buildAuth(com.cytadex.caipiao.api.RequestBuilder.sign(stamp, OpUtil.deviceId, com.cytadex.caipiao.api.ParamEncoder.encode(""), info, ""), stamp, OpUtil.deviceId), info};
			String response = com.cytadex.caipiao.model.adapters.GatewayClient.post(paramNames, values, "https://www.gateway.example/ajax/AppGateway.ashx");
			// "-500" is the failure value this code expects from GatewayClient.post, and it is
			// mapped to "".
			if ("-500".equals(response)) {
				result = "";
			} else {
				Log.i("", "login==" + response);
				try {
					JSONObject json = new JSONObject(response);
					// An "error" of "0" means success; the reply's fields are copied into a new
					// currentUser, with the two amounts read as doubles and the three counts as
					// ints.
					if ("0".equals(json.optString("error"))) {
						currentUser = new com.cytadex.caipiao.model.OrderInfo();
						currentUser.setName(json.optString("uid"));
						currentUser.setCode(json.optString("name"));
						currentUser.setModel(json.optString("realityName"));
						currentUser.setAmount(json.optDouble("balance"));
						currentUser.setBalance(json.optDouble("freeze"));
						currentUser.setColor(json.optString("email"));
						currentUser.setBrand(json.optString("idcardnumber"));
						currentUser.setRemark(json.optString("mobile"));
						currentUser.setLevel(json.optInt("msgCount"));
						currentUser.setIndex(json.optInt("msgCountAll"));
						currentUser.setCount(json.optInt("scoring"));
						currentUser.setSerial(password);
						result = "";
					} else {
						Log.i("", json.optString("msg"));
						result = json.optString("error");
					}
				} catch (Exception e) {
					// Any parse failure, including a reply that is not JSON, is caught here and
					// reported as "".
					Log.i("login", "" + e.getMessage());
					e.printStackTrace();
					result = "";
				}
			}

			return result;
		} else {
			return "";
		}
	}

	/**
	 * Refreshes issue data held in LotteryData.lotteries from the gateway. Returns "-500"
	 * unchanged when the post fails that way and "" in every other case, parse errors included, so
	 * callers read updates from the shared list and not from the return value.
	 */
	public static String refreshIsuseInfo(String query, Context context) {
		String emptyHash = com.cytadex.caipiao.api.ParamEncoder.encode("");
		String stamp = com.cytadex.caipiao.api.RequestBuilder.createStamp();
		String info = com.cytadex.caipiao.api.RequestBuilder.buildInfo(query);
		Log.i("", "" + info);
		if(OpUtil.deviceId.length() == 0) {
			OpUtil.deviceId = com.cytadex.caipiao.api.RequestBuilder.getDeviceId(context);
		}

		String[] values = new String[]{"10", com.cytadex.caipiao.api.RequestBuilder.buildAuth(com.cytadex.caipiao.api.RequestBuilder.sign(stamp, OpUtil.deviceId, emptyHash, info, ""), stamp, OpUtil.deviceId, ""), info};
		String result = com.cytadex.caipiao.model.adapters.GatewayClient.post(paramNames, values, "https://www.gateway.example/ajax/AppGateway.ashx");
		Log.i("", "普通result---" + result);
		if (!"-500".equals(result)) {
			if (result == null) {
				result = "";
			} else {
				try {
					JSONObject response = new JSONObject(result);
					if (response != null) {
						serverTime = response.optString("serverTime");
						// getString throws when "isusesInfo" is missing; the JSONException handler
						// catches it, and no lottery is updated.
						JSONArray isuses = new JSONArray(response.getString("isusesInfo"));

						for (int i = 0; i < isuses.length(); ++i) {
							// Entries whose text is under five characters, such as an empty object
							// or null, carry no issue and are skipped.
							if (isuses.get(i).toString().length() < 5) {
								Log.i("", "该彩种没数据===" + i);
							} else {
								JSONObject isuse = isuses.getJSONObject(i);
								if (isuse != null) {
									for (int j = 0; j < com.cytadex.caipiao.account.LotteryData.lotteries.size(); ++j) {
										// Matches getName against the entry's lotteryid; each list
										// item with that name receives the same fields.
										if (com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getName().equals(isuse.optString("lotteryid"))) {
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setCode(com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getCode());
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setDate(isuse.optString("isuseId"));
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setResult(isuse.optString("isuseName"));
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setDetail(isuse.optString("starttime"));
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setJackpot(isuse.optString("endtime"));
											if (isuse.optString("lotteryid").equals("28")) {
												Log.d("", "starttime:" + isuse.optString("starttime") + "endtime:" + isuse.optString("endtime"));
											}

											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setWinners(isuse.optString("lastIsuseName"));
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setPrize(isuse.optString("lastWinNumber"));
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setStatus(isuse.optString("originalTime"));
											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setDescription(isuse.optString("explanation"));
											long now = 0L;

											// Shift server-side times onto the local clock
											try {
												// Each time becomes its distance from serverNow
												// added to local now: an end 300000 ms after server
												// time, with local now N, is stored as N + 300000,
												// so a wrong device clock does not shift the
												// countdown.
												long endTime = parseTimestamp(com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getJackpot());
												long originalTime = parseTimestamp(com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getStatus());
												long serverNow = parseTimestamp(serverTime);
												now = System.currentTimeMillis();
												com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setBalance(endTime - serverNow + now);
												com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setTotal(originalTime - serverNow + now);
												Log.i("", (new StringBuilder(String.valueOf(com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getCode()))).append("  ").append(endTime).append(" === ").append(originalTime).toString());
											} catch (Exception e) {
												// A parse failure zeroes only the end value; the
												// start value keeps whatever it held before.
												com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setBalance(0L);
												Log.i("", "拿倒计时报错" + e.getMessage());
												e.printStackTrace();
											}

											// remaining is only logged, and only for lottery 28;
											// after a parse failure both terms are 0.
											long remaining = com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getBalance() - now;
											if (com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getName().equals("28")) {
												Log.i("", (new StringBuilder(String.valueOf(com.cytadex.caipiao.account.LotteryData.lotteries.get(j).getCode()))).append("").append(remaining).toString());
											}

											// An empty or absent dtCanChaseIsuses gives an empty
											// tag list; a malformed one throws, which stops the
											// loop with earlier lotteries already updated.
											String chaseIsuses = isuse.optString("dtCanChaseIsuses");
                                            List chaseIds = new ArrayList();
											if (chaseIsuses.length() != 0) {
												JSONArray chaseArray = new JSONArray(chaseIsuses);

												for (int k = 0; k < chaseArray.length(); ++k) {
													chaseIds.add(chaseArray.getJSONObject(k).optString("isuseId"));
												}
											}

											com.cytadex.caipiao.account.LotteryData.lotteries.get(j).setTags(chaseIds);
										}
									}
								}
							}
						}
					}

					result = "";
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("HallActivity", "大厅得到数据出错：" + e.getMessage());
					result = "";
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("HallActivity", "2大厅得到数据出错：" + e.getMessage());
					result = "";
				}
			}
		}

		return result;
	}

	/**
	 * Copies the set into a new list and sorts it by natural order, so the elements must be
	 * mutually Comparable; the set itself is not changed.
	 */
	public static List toSortedList(Set set) {
		List list = new ArrayList();
		list.addAll(set);
		Collections.sort(list);
		return list;
	}

	/**
	 * Rebuilds both maps on each call; lotteryIcons keeps insertion order as a LinkedHashMap and
	 * maps lottery id strings, such as "28", to resource ids.
	 */
	public static void initLotteryMaps() {
		lotteryIcons = new LinkedHashMap();
		lotteryIcons.put("5", 2130837700);
		lotteryIcons.put("39", 2130837665);
		lotteryIcons.put("6", 2130837690);
		lotteryIcons.put("63", 2130837682);
		lotteryIcons.put("64", 2130837683);
		lotteryIcons.put("75", 2130837689);
		lotteryIcons.put("74", 2130837691);
		lotteryIcons.put("3", 2130837686);
		lotteryIcons.put("13", 2130837684);
		lotteryIcons.put("72", 2130837676);
		lotteryIcons.put("73", 2130837675);
		lotteryIcons.put("62", 2130837661);
		lotteryIcons.put("28", 2130837699);
		lotteryIcons.put("70", 2130837660);
		lotteryIdList = new LinkedHashMap();
		lotteryIdList.put("", "5");
		lotteryIdList.put("", "39");
		lotteryIdList.put("", "6");
		lotteryIdList.put("", "63");
		lotteryIdList.put("", "3");
		lotteryIdList.put("", "13");
		lotteryIdList.put("", "64");
		lotteryIdList.put("", "74");
		lotteryIdList.put("", "75");
		lotteryIdList.put("", "28");
		lotteryIdList.put("", "62");
	}

	// Sizes the list view to the summed height of all its rows and dividers
	public static void fitListViewHeight(BaseAdapter adapter, ListView listView) {
		int count = adapter.getCount();
		int totalHeight = 0;

		View item;
		for(int i = 0; i < count; ++i) {
			// Passing no convertView asks for a fresh row, and measure(0, 0) passes UNSPECIFIED on
			// both axes, so each row reports its natural height.
			item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}

		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Dividers sit only between rows: three 40 px rows with 2 px dividers give 120 + 2 × 2 =
		// 124.
		layoutParams.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		// Setting the params back makes the view lay out again with the computed height.
		listView.setLayoutParams(layoutParams);
	}
}
