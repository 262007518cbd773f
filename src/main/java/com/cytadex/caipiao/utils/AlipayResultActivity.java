package com.cytadex.caipiao.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AlipayResultActivity extends Activity {


	public static String resultString;
	
	/**
	 * Maps result status codes to display text. This is a raw Map, so values read from it need a
	 * cast to String.
	 */
	private static final Map statusMessages = new HashMap();
	static {
		statusMessages.put("9000", "登陆成功");
		statusMessages.put("8000", "正在处理中");
		statusMessages.put("4000", "登陆失败");
		statusMessages.put("6001", "用户中途取消");
		statusMessages.put("6002", "网络连接出错");
	}
	
	/**
	 * Removes all braces and returns everything after "result=". For example,
	 * "resultStatus=9000;result={abc}" gives "abc". Throws NullPointerException if resultString
	 * was never assigned.
	 */
	public static String getResult() {
		String result = extractBetween(resultString.replace("{", "").replace("}", ""), "result=", null);
		return result;
	}
	
	/**
	 * Extracts the substring of <code>src</code> that follows
	 * <code>left</code>, up to <code>right</code> if it is given. If the
	 * extraction fails, <code>src</code> is returned unchanged.
	 * 
	 * @param src
	 *            the string to search
	 * @param left
	 *            the substring to search for, immediately before the string to
	 *            be extracted
	 * @param right
	 *            the substring to search for, immediately after the string to
	 *            be extracted, or <code>null</code> to take the rest
	 * @return the substring, or <code>src</code> if the extraction fails
	 */
	private static String extractBetween(String src, String left, String right) {
		int lpos;

		lpos = src.indexOf(left);
		lpos += left.length();
		try {
			// A null right takes the rest of the string. If right is absent, indexOf gives -1,
			// substring throws, and src is returned unchanged.
			if (right == null) {
				src = src.substring(lpos);
			} else {
				src = src.substring(lpos, src.indexOf(right));
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return src;
	}

	/**
	 * Extracts the auth code from the result.
	 * 
	 * @return the auth code
	 */
	public static String getAuthCode() {
		// Quotes and ampersands are removed first. For example, auth_code="A1"&alipay_user_id="2"
		// becomes auth_code=A1alipay_user_id=2, which yields "A1".
		String result = getResult().replace("\"", "").replace("&", "");
		String authCode = extractBetween(result, "auth_code=", "alipay_user_id");
		return authCode;
	}

}
