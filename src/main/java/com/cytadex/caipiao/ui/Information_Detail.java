/*
 * Shows one notice. onCreate reads the noticeId extra and builds a signed opt "21" request whose
 * info names that id, then starts InformationDetailTask with a handler already in place.
 * parseDetail turns the JSON reply into the notice field.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Notice;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Information_Detail extends Activity {

	/**
	 * Static, so the list is shared by every instance of this screen.
	 */
	static List<Notice> notices = new ArrayList<Notice>();
	long noticeId;
	Notice notice;
	String opt;
	String auth;
	String info;
	InformationDetailHandler handler;
	TextView titleView, timeView, levelView, bodyView;
	View contentLayout;

	void parseDetail(JSONObject json) {
		notice = new Notice();
		// The id is stored through setTimestamp and the time text through setUrl.
		notice.setTimestamp(json.optLong("id"));
		notice.setTitle(json.optString("title"));
		notice.setUrl(json.optString("time"));
		notice.setLevel(json.optInt("level"));
		notice.setBody(json.optString("content"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_informationdetail);
		titleView = (TextView) findViewById(R.id.info_title);
		timeView = (TextView) findViewById(R.id.info_time);
		levelView = (TextView) findViewById(R.id.info_level);
		bodyView = (TextView) findViewById(R.id.info_body);
		contentLayout = findViewById(R.id.info_content);
		noticeId = getIntent().getLongExtra("noticeId", 0);
		// Without a logged-in user, uid and secret are empty strings, and the request is still
		// signed and sent.
		String uid = OpUtil.currentUser == null ? "" : OpUtil.currentUser.getName();
		String secret = OpUtil.currentUser == null ? "" : ParamEncoder.encode(OpUtil.currentUser.getSerial());
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(this);
		opt = "21";
		info = "{\"infoId\":\"" + noticeId + "\"}";
		auth = RequestBuilder.buildAuth(RequestBuilder.sign(stamp, device, secret, info, uid), stamp, device, uid);
		// The handler exists before the task starts, so the task can always post to it.
		handler = new InformationDetailHandler(this);
		new InformationDetailTask(this).execute();
	}
}
