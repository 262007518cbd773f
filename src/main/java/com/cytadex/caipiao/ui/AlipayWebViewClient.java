/*
 * Sends every URL the WebView is asked to navigate to back into the same WebView to load.
 */
package com.cytadex.caipiao.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AlipayWebViewClient extends WebViewClient {
	final AlipayWebView activity;
	AlipayWebViewClient(AlipayWebView ac){
		this.activity = ac;
	}
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled by this client.
		return true;
	}
}
