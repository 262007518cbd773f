/*
 * Loads each followed link in the same WebView, returning true so that no other app handles it.
 */
package com.cytadex.caipiao.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TenpayWebViewClient extends WebViewClient {
	final TenpayWebView activity;

	TenpayWebViewClient(TenpayWebView activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
