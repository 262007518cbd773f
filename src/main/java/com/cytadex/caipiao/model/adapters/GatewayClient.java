/*
 * Builds a form-encoded UTF-8 body from parallel name and value arrays, opens the connection
 * through HttpsHelper with 15 s connect and 30 s read timeouts, and reads the whole reply as UTF-8
 * text.
 */
package com.cytadex.caipiao.model.adapters;

import com.cytadex.caipiao.utils.HttpsHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Posts the gateway fields and returns the reply body, or "-500" when the request fails.
// The system property gateway.url, when set, replaces the address every caller names.
public class GatewayClient {

	public static String post(String[] names, String[] values, String url) {
		try {
			StringBuilder form = new StringBuilder();
			// values must be at least as long as names; a null value is sent as an empty field.
			for (int i = 0; i < names.length; i++) {
				if (i > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(names[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
			}
			HttpURLConnection connection = HttpsHelper.open(new URL(System.getProperty("gateway.url", url)));
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 gives "-500", the same marker as an exception, so callers
			// cannot tell the two apart.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "-500";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until the stream ends.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return "-500";
		}
	}
}
