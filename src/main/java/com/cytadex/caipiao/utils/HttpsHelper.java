/*
 * Opens a URL connection and returns it without connecting. Only an HTTPS connection is changed:
 * it gets a new TrustAllHostnameVerifier. Other schemes come back exactly as openConnection made
 * them.
 */
package com.cytadex.caipiao.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

// Opens a connection; an https one checks host names through TrustAllHostnameVerifier
public class HttpsHelper {

	public static HttpURLConnection open(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).setHostnameVerifier(new TrustAllHostnameVerifier(new HttpsHelper()));
		}
		return connection;
	}
}
