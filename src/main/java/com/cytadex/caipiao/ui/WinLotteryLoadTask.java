/*
 * Loads recent draws for one lottery in the background for WinLotteryInfoActivity.
 * requestWinLotteries posts the activity's typeCode, auth and queryParams to the gateway. It turns
 * each dtWinNumberInfo row into an Announcement with its PrizeItem list, collected in loaded. On
 * the UI thread showResult copies loaded into resultList only for result "1", then sends the code
 * to the activity's handler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.model.Announcement;
import com.cytadex.caipiao.model.PrizeItem;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开奖加载线程 
 */class WinLotteryLoadTask extends AsyncTask<Void, Void, String> {
		final WinLotteryInfoActivity activity;
		// the draws read in the background; they replace the list's rows on the UI thread
		private final List<Announcement> loaded = new ArrayList<Announcement>();

		WinLotteryLoadTask(WinLotteryInfoActivity winLotteryInfoActivity) {
			this.activity = winLotteryInfoActivity;
		}

		@Override
		protected String doInBackground(Void... params) {
			return requestWinLotteries(params);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
		
		
		/**
		 * @param result
		 */
		protected void showResult(String result) {
			int error = Integer.parseInt(result);
			// Any other code keeps the rows of the last successful load.
			if (error == 1) {
				activity.resultList.clear();
				activity.resultList.addAll(loaded);
			}
			activity.handler.sendEmptyMessage(error);
			super.onPostExecute(result);
		}

		/**
		 * 加载彩种的近期开奖信息
		 * 
		 * @param params
		 * 
		 * @return 请求失败时为 -500，否则为 1
		 */
		protected String requestWinLotteries(Void... params) {
			
			//构建参数
			activity.fetchWinData();
			String[] values = { activity.typeCode, activity.auth,  activity.queryParams };
			System.out.println("info==="+ activity.queryParams);
			String responseText = GatewayClient.post(
					OpUtil.paramNames, values,
					"https://www.gateway.example/ajax/AppGateway.ashx");

			System.out.println("++*()()+" + responseText);
			if (!"-500".equals(responseText)) {
				try {
					JSONObject jsonObject = new JSONObject(responseText);
					// A nonzero error string becomes the result as is; showResult must parse it as
					// an integer, and the handler shows its no-info toast.
					if ("0".equals(jsonObject.optString("error"))) {
						String dtWinNumberInfo = jsonObject.optString("dtWinNumberInfo");
						JSONArray winLotteryInfo = new JSONArray(dtWinNumberInfo);

						for (int i = 0; i < winLotteryInfo
								.length(); i++) {
							JSONObject row = winLotteryInfo
									.getJSONObject(i);
							if (row != null) {
								Announcement winLottery = new Announcement();
								winLottery.setTitle(row
										.optString(""));
								winLottery.setType(row.optString("name"));
								winLottery.setCode(activity.lotteryId);
								winLottery.setRegion(row
										.getString("StateUpdateTime"));
								winLottery.setEndTime(row
										.optString("Sales"));
								winLottery.setStartTime(row
										.optString("TotalMoney"));

								// 构造子项目列表
								String WinDetail = row.optString("WinDetail");
								// itemCount lives on the activity across rows and loads, and the
								// prize list is replaced only while it is nonzero. So the first
								// row ever parsed adds to whatever tempList the activity already
								// held, and each later row gets its own list.
								if (activity.itemCount != 0) {
									activity.tempList = null;
									activity.tempList = new ArrayList<PrizeItem>();
								}
								activity.itemCount++;
								if (WinDetail.length() != 0 && !"".equals(WinDetail) && WinDetail != null) {
									JSONArray WinDetailJsonArray = new JSONArray(
											WinDetail);
									for (int j = 0; j < WinDetailJsonArray.length(); j++) {
										PrizeItem item = new PrizeItem();
										JSONObject detail = WinDetailJsonArray
												.getJSONObject(j);
										item.setKey(detail
												.optString("bonusName"));
										item.setLabel(detail
												.optString("bonusValue"));
										item.setCount(detail
												.optInt("winningCount"));
										activity.tempList.add(item);
									}
								}

								winLottery.setItems(activity.tempList);

								// 开奖信息号码
								final String winLotteryNumber = row
										.optString("winLotteryNumber");
								// For "01 02 03+04" the part before the plus goes to setUrl and
								// "04" to setImageUrl; a number without a plus goes whole to
								// setUrl.
								if (winLotteryNumber.contains("+")) { // 因为含有+ 号必须进行转义
									String[] numbers = winLotteryNumber
											.split("\\+");
									winLottery.setUrl(numbers[0]);
									winLottery.setImageUrl(numbers[1]);

								} else {
									winLottery.setUrl(winLotteryNumber);
								}
								loaded.add(winLottery);
							}
						}

					} else {
						return jsonObject.optString("error");
					}
					Log.d("---listWinLottery---", loaded.size()
							+ "");

				} catch (Exception e) {
					System.out.println("WinLotteryInfoActivity--错误"+e.getMessage());
					e.printStackTrace();
				}
				// Also reached after a parse exception, so rows read before the failure are still
				// reported as success.
				return 1 + "";
			} else {
				return -500 + "";
			}

		}
	}
