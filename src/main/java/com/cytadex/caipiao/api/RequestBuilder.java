/*
 * Every gateway request in this code posts three values: a kind code, the auth JSON and an info
 * JSON. This class builds the last two. A caller takes one stamp and the device id, builds the
 * info, signs with sign, and wraps the signature with buildAuth. The same stamp, device and uid
 * must go into both sign and buildAuth, or the auth carries values the signature does not cover.
 * Every builder goes through json, which writes null values as empty strings.
 */
package com.cytadex.caipiao.api;

import android.content.Context;
import android.provider.Settings;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds the three gateway fields: the stamp, device id, signature and auth, and the info of each request kind
public class RequestBuilder {

	public static String createStamp() {
		// Produces 17 digits of local time, year first and milliseconds last.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be absent. The empty string keeps sign's concatenation from containing
		// the text "null".
		return id == null ? "" : id;
	}

	public static String sign(String stamp, String device, String secret, String info, String uid) {
		// Plain concatenation in the fixed order stamp, device, secret, info, uid. Reordering the
		// arguments changes every signature.
		return ParamEncoder.encode(stamp + device + secret + info + uid);
	}

	public static String buildAuth(String sign, String stamp, String device) {
		return buildAuth(sign, stamp, device, "");
	}

	public static String buildAuth(String sign, String stamp, String device, String uid) {
		// appVersion is read from OpUtil at call time. It is sent in the auth but is not part of
		// the signature.
		return json("timestamp", stamp, "imei", device, "uid", uid, "sign", sign, "appVersion", OpUtil.appVersion);
	}

	public static String buildLoginInfo(String name, String password) {
		return json("name", name, "password", password);
	}

	public static String buildInfo(String lotteryIds) {
		return json("lotteryId", lotteryIds);
	}

	public static String buildOpenLoginInfo(String openId, String accessToken, String nickName, String gender,
			String province, String city, String figureUrl, String mobile, String email) {
		return json("openId", openId, "accessToken", accessToken, "nickName", nickName, "gender", gender,
				"province", province, "city", city, "figureUrl", figureUrl, "mobile", mobile, "email", email);
	}

	public static String build(String openId, String accessToken, String name, String password, String mobile,
			String nickName, String email, String realityName, String idCard) {
		return json("openId", openId, "accessToken", accessToken, "name", name, "password", password,
				"mobile", mobile, "nickName", nickName, "email", email, "realityName", realityName, "idCard", idCard);
	}

	public static String build(String content, int state) {
		return json("content", content, "state", state);
	}

	public static String buildIdCardInfo(String realityName, String idCard) {
		return json("realityName", realityName, "idCard", idCard);
	}

	public static String buildBankInfo(String bankName, String province, String city, String branch, String cardType,
			String cardNumber, String question, String answer) {
		return json("bankName", bankName, "province", province, "city", city, "branch", branch, "cardType", cardType,
				"cardNumber", cardNumber, "question", question, "answer", answer);
	}

	public static String buildWithdrawalInfo(String money, String question, String answer) {
		return json("money", money, "question", question, "answer", answer);
	}

	public static String buildRechargeInfo(String money, String cardNumber, String cardPassword) {
		return json("money", money, "cardNumber", cardNumber, "cardPassword", cardPassword);
	}

	public static String buildFundsInfo(int type, String startTime, String endTime, int pageIndex, int pageSize) {
		return json("type", type, "startTime", startTime, "endTime", endTime, "pageIndex", pageIndex, "pageSize", pageSize);
	}

	public static String buildSuggestParams(String mobile, String email, String content, String title) {
		return json("mobile", mobile, "email", email, "content", content, "title", title);
	}

	/**
	 * For example, ("", 1, 20, 0, 0, 0) gives lotteryId "", pageIndex 1, pageSize 20, and 0 for
	 * type, state and sort. JSONObject does not promise key order in its text.
	 */
	public static String buildQueryInfo(String lotteryId, int pageIndex, int pageSize, int type, int state, int sort) {
		return json("lotteryId", lotteryId, "pageIndex", pageIndex, "pageSize", pageSize, "type", type,
				"state", state, "sort", sort);
	}

	public static String buildQueryParams(int isuseId, String lotteryId, int pageIndex, int pageSize, int type,
			int state, int count, String startTime, String endTime) {
		return json("isuseId", isuseId, "lotteryId", lotteryId, "pageIndex", pageIndex, "pageSize", pageSize,
				"type", type, "state", state, "count", count, "startTime", startTime, "endTime", endTime);
	}

	// tickets: the List<LotteryResult> picked, or the JC bet string; flag: stop-after-win, or the JC play type
	public static String buildBetInfo(String lotteryId, String isuseId, int multiple, int share, long buyShare,
			int assureShare, int openUsers, String title, String description, int secrecyLevel, long money,
			long betCount, int chaseCount, double chaseMoney, Object tickets, Object flag) {
		try {
			// The scalar fields are built through json and re-parsed so that lotteryNumber can
			// then be added as a real JSON array rather than as a string.
			JSONObject info = new JSONObject(json("lotteryId", lotteryId, "isuseId", isuseId, "multiple", multiple,
					"share", share, "buyShare", buyShare, "assureShare", assureShare, "openUsers", openUsers,
					"title", title, "description", description, "secrecyLevel", secrecyLevel, "money", money,
					"betCount", betCount, "chaseCount", chaseCount, "chaseMoney", chaseMoney, "flag", flag));
			// A list becomes one object per ticket, with getWinCount as playType, getDate as
			// lotteryNumber, getTimestamp as betCount and getDeadline as money. Anything else,
			// null included, is stored as its String.valueOf text.
			if (tickets instanceof List) {
				JSONArray numbers = new JSONArray();
				for (Object each : (List) tickets) {
					LotteryResult ticket = (LotteryResult) each;
					numbers.put(new JSONObject(json("playType", ticket.getWinCount(), "lotteryNumber", ticket.getDate(),
							"betCount", ticket.getTimestamp(), "money", ticket.getDeadline())));
				}
				info.put("lotteryNumber", numbers);
			} else {
				info.put("lotteryNumber", String.valueOf(tickets));
			}
			return info.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String json(Object... pairs) {
		JSONObject object = new JSONObject();
		try {
			// Arguments alternate key, value. An odd count reads past the end of the array and
			// throws, and a non-String key throws ClassCastException.
			for (int i = 0; i < pairs.length; i += 2) {
				// Null values are stored as "" so the key stays present; JSONObject.put with a
				// null value would remove the key instead.
				object.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return object.toString();
	}
}
