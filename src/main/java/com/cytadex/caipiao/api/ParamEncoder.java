/*
 * Supplies the single digest helper that RequestBuilder.sign and the secret-hashing callers rely
 * on.
 */
package com.cytadex.caipiao.api;

import java.security.MessageDigest;

public class ParamEncoder {

	// One-way encoding of a secret: lowercase hex MD5 of its UTF-8 bytes
	public static String encode(String text) {
		try {
			// String.valueOf turns null into "null", so a null input hashes those four characters
			// instead of throwing.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes exactly two hex digits, so the result always has 32
				// characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
