/*
 * Opens a full-screen WebView on the payment page. The user id and amount from the launching
 * intent go into the query string. The page's JavaScript can call into the app through an object
 * registered under the name "alipay". A custom WebViewClient handles the page's navigation.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("JavascriptInterface")
public class AlipayWebView extends Activity {
	String uid;
	Double payMoney;
	AlipayWebViewHandler payHelper;
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		payHelper = new AlipayWebViewHandler(this);

		this.webView = new WebView(this);
		this.setContentView(this.webView);
		uid = getIntent().getStringExtra("uid");
		// When the intent has no "et_money" extra, the amount is 5.0.
		payMoney = getIntent().getDoubleExtra("et_money", 5.0);
		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		String url = "https://www.lottery.example/Home/Room/OnlinePay/AlipayWap/Trade.aspx?uid=" + uid + "&payMoney="
				+ payMoney;
		Log.i("alipay_wap_path", url);
		webView.addJavascriptInterface(new AlipayWebViewHolder(this), "alipay");
		this.webView.loadUrl(url);
		this.webView.setWebViewClient(new AlipayWebViewClient(this));
	}
}
