/*
 * Submits the JCLQ bet in the background and returns a numeric result code as a string.
 * submitOrder first checks for a logged-in user, a non-empty bet code string and a non-zero note
 * count. It then builds the bet info, signs it, posts it to the gateway and reads the error field
 * from the JSON reply. onPostExecute passes the code to the activity's resultHandler, which shows
 * feedback on the main thread.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

//------------------------------------------------提交投注----------------------------------------//
class JclqSubmitTask extends AsyncTask {
    final Bet_JCLQ_Activity activity;

    /**
     * Starts at -1001 and is set back to it when the reply can't be parsed. Otherwise it holds the
     * server's error field.
     */
    String errorCode = "-1001";

    JclqSubmitTask(Bet_JCLQ_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submitOrder();
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    protected String submitOrder(Void... unused) {
        // The checks run in this order, so a missing user reports -100 even when nothing is
        // selected.
        if (OpUtil.currentUser == null) {
            return "-100";
        } else if (activity.betCodes.length() == 0) {
            return "-3";
        } else if (activity.totalNotes == 0) {
            return "-4";
        }
        activity.buildResultString();
        // The amount sent is totalNotes times 2 times displayMode. For example, 4 notes in mode 2
        // gives 16.
        activity.info = RequestBuilder.buildBetInfo("", "", OpUtil.displayMode, 1, 1L, 0, 0,
                "", "", 0, activity.totalNotes * 2L * OpUtil.displayMode, activity.totalNotes, 0, 0.0,
                OpUtil.sessionId, activity.playType + "");
        System.out.println(activity.info + "");
        String id = OpUtil.currentUser.getName() + "";
        String ui = ParamEncoder.encode(id);
        // The signature covers time, device id, the encoded user name and the info. The auth
        // string is then built from activity.sign, so signing must come first.
        activity.sign = RequestBuilder.sign(activity.time, activity.deviceId, ui, activity.info,
                OpUtil.currentUser.getName());
        activity.auth = RequestBuilder.buildAuth(activity.sign, activity.time, activity.deviceId,
                OpUtil.currentUser.getName());
        // These values are posted against OpUtil.paramNames position by position, so both arrays
        // must keep the same order.
        String[] values = {activity.opCode, activity.auth, activity.info};
        String betResult = GatewayClient.post(OpUtil.paramNames, values,
                "https://www.lottery.example/ajax/AppGateway.ashx");
        Log.i("", betResult + "");
        // A -500 from the gateway client is passed straight through as the result code.
        if ("-500".equals(betResult)) {
            return "-500";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(betResult);
                errorCode = jsonObject.getString("error");
                // Only on error 0 are the user's available and frozen balances updated from the
                // reply.
                if (jsonObject.getInt("error") == 0) {
                    OpUtil.currentUser.setAmount(jsonObject.optDouble("balance"));
                    // 可用余额
                    OpUtil.currentUser.setBalance(jsonObject.optDouble("freeze"));
                    // 冻结余额
                }

            } catch (JSONException e) {
                e.printStackTrace();
                errorCode = "-1001";
            } catch (Exception e) {
                e.printStackTrace();
                errorCode = "-1001";
            }
            return errorCode;
        }
    }

    protected void showResult(String result) {
        // parseInt needs every returned code to be numeric. The handler receives it as msg.what.
        activity.resultHandler.sendEmptyMessage(Integer.parseInt(result));
        super.onPostExecute(result);
    }
}
