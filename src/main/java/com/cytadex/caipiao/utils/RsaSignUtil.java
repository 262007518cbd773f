/*
 * Signs and verifies strings with SHA1withRSA over their UTF-8 bytes, with keys and signatures
 * passed as Base64 text. Both methods catch every exception. On a bad key, bad Base64 or a missing
 * algorithm, sign yields null and verify yields false.
 */
package com.cytadex.caipiao.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignUtil {


	/**
	 * 用商户私钥进行加签算法
	 * 
	 * @param content
	 *            待签名内容
	 * @param privateKey
	 *            商户私钥
	 * @return 返回签名后的内容
	 */
	public static String sign(String content, String privateKey) {
		String signedString = null;

		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));
			// The private key is read as PKCS#8 through the "BC" provider. If that provider is not
			// installed, getInstance throws and sign returns null.
			KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("utf-8"));

			byte[] signed = signature.sign();

			signedString = Base64Util.encode(signed);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return signedString;
	}

	/**
	 * 用支付宝公钥验证签名
	 * 
	 * @param content
	 *            待验证内容
	 * @param sign
	 *            签名值
	 * @param publickey
	 *            支付宝公钥
	 * @return 验证成功返回true，否则返回false
	 */
	public static boolean verify(String content, String sign, String publickey) {
		boolean rn = false;

		try {

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64Util.decode(publickey);
			// The public key must be Base64 of an X.509 SubjectPublicKeyInfo encoding, or
			// generatePublic throws and verify returns false.
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));
			rn = signature.verify(Base64Util.decode(sign));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rn;
	}

}
