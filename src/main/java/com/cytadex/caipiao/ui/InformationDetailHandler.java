/*
 * Main-thread handler that shows a loaded notice on the detail screen. Code 1 fills the title, the
 * time view (with the notice URL), the level and the body, then makes the content layout visible.
 * -500 and 2 show toasts.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class InformationDetailHandler extends Handler {
	final Information_Detail detail;
	
	InformationDetailHandler(Information_Detail detail) {
		super();
		this.detail = detail;
	}
	private void showDetail() {
		// Without a notice, the content layout keeps whatever visibility it already had.
		if(detail.notice != null) {
			System.out.println(""+detail.notice.getTimestamp());
			detail.titleView.setText(detail.notice.getTitle());
			detail.timeView.setText(""+detail.notice.getUrl());
			detail.levelView.setText(""+detail.notice.getLevel());
			System.out.println("html="+Html.fromHtml("<html><body>"+detail.notice.getBody()+"</body></html>"));
			// The body is parsed as HTML and then flattened with toString, so tags and styling are
			// dropped and only plain text reaches bodyView.
			Spanned msp=Html.fromHtml(detail.notice.getBody());
			detail.bodyView.setText(msp.toString());
			detail.contentLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 1:
			showDetail();
			break;
		case -500:
			MessageToast.makeText(detail, "").show();
			break;
		case 2:
			MessageToast.makeText(detail.getApplicationContext(), "").show();
			break;
		default:
			break;
		}
	}
}
