/*
 * Full-screen WebView that opens an online payment page for the user and amount taken from the
 * launching Intent. onCreate adds uid and et_money to the page address, enables JavaScript, loads
 * the page and then attaches TenpayWebViewClient. The back key steps back through the web history
 * before leaving the activity.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class TenpayWebView extends Activity {
	
	String uid;
	Double payAmount;
	
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         
        webView = new WebView(this);
        setContentView(webView);
 
        uid = this.getIntent().getStringExtra("uid");
        // Defaults to 5 when the Intent has no et_money. The Double is joined into the address as
        // text, so 5 appears as 5.0 in total_fee.
        payAmount = this.getIntent().getDoubleExtra("et_money", 5);
        
        String tenpayPath = "http://www.lottery.example/Home/Room/OnlinePay/TenpayWap/payRequest.aspx?uid=" 
        		+ uid + "&total_fee=" + payAmount;

        Log.i("tenpayPath", tenpayPath);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(tenpayPath);
        webView.setWebViewClient(new TenpayWebViewClient(this));
    }
 
    /**
     * 监听返回键
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
