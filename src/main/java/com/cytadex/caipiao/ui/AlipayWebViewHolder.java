/*
 * Wraps a single AlipayWebView, fixed when the holder is built.
 */
package com.cytadex.caipiao.ui;

//支付宝 webView
class AlipayWebViewHolder {
	final AlipayWebView view;

	AlipayWebViewHolder(final AlipayWebView view) {
		this.view = view;
	}
}
