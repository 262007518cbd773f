/*
 * Checks an Alipay pay result by cutting out the signed content and its signature and verifying
 * them with RsaSignUtil against a built-in public key. It returns 0, 1 or 2 as documented below.
 */
package com.cytadex.caipiao.utils;

import org.json.JSONObject;

/**
 * 校验支付宝支付结果中的RSA签名
 */
public class PayResultVerifier {
	String result;

	public PayResultVerifier(String resultStr) {
		this.result = resultStr;
	}

	/**
	 * 返回结果
	 * 
	 * @return 0:参数错误 <br>
	 *         1:校验失败 <br>
	 *         2:校验成功
	 */
	public int verifyResult() {
		String content = "";

		String result, signType, sign;
		try {
			result = DialogUtils.parseParams(this.result, ";").getString(
					"result");
			// Drops one wrapping character from each end of the result value, so "\"abc\"" becomes
			// "abc".
			result = result.substring(1, result.length() - 1);
			int crop = result.indexOf("&sign_type=");
			// The signed content is everything before "&sign_type=". If that marker is absent,
			// indexOf gives -1, substring throws, and the method returns 0.
			content = result.substring(0, crop);

			JSONObject params = DialogUtils.parseParams(result, "&");
			signType = params.getString("sign_type").replace("\"", "");
			sign = params.getString("sign").replace("\"", "");

			// check the result
			if (!signType.equalsIgnoreCase("RSA")) {
				return 1;
			}
			if (signType.equalsIgnoreCase("RSA")) {
				if (!RsaSignUtil
						.verify(content,
								sign,
								"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB")) {
					// verify sign failed ...
					return 1;
				}
			}
			return 2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

}
