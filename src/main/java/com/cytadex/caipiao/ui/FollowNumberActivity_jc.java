/*
 * Shows scheme details whose match list is loaded over the network. onCreate reads the TeamStats
 * under "schem" from the intent bundle, sets the stamp, device id and FollowNumberHandler, then
 * starts LoadSchemeTask. Those fields are set before the task starts. initList puts a
 * FollowNumberAdapter on the order list, and hideDetailRows hides a row's four detail lines while
 * showing its detail layout.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.model.TeamStats;

import java.util.List;

public class FollowNumberActivity_jc extends Activity {

	private ListView listView;
	private Bundle bundle;
	TeamStats scheme;
	List<MatchInfo> list;
	FollowNumberHandler handler;
	private FollowNumberAdapter listAdapter;
	private LoadSchemeTask loadSchemeTask;
	/**
	 * Operation code sent with this screen's request, kept as a string.
	 */
	String opt = "46";
	String info;
	String auth;
	String response;
	String stamp;
	String deviceId;

	/**
	 * Hides all four rows of the holder but makes the given layout visible, so the detail area
	 * shows with no row lines.
	 */
	final void hideDetailRows(FollowNumberViewHolder holder,
			LinearLayout detailLayout) {
		holder.rowA.setVisibility(View.GONE);
		holder.rowB.setVisibility(View.GONE);
		holder.rowC.setVisibility(View.GONE);
		holder.rowD.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);
	}

	final void initList() {
		listView = (ListView) findViewById(R.id.order_list);
		listAdapter = new FollowNumberAdapter(this, this);
		listView.setAdapter(listAdapter);
	}

	/**
	 * The bundle must hold a TeamStats under "schem", since scheme is used right away in the log
	 * call.
	 */
	private void loadData() {
		bundle = getIntent().getBundleExtra("bundle");
		scheme = (TeamStats) bundle.getSerializable("schem");
		Log.i("", scheme.getTeam() +"");
		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
		handler = new FollowNumberHandler(this);
		loadSchemeTask = new LoadSchemeTask(FollowNumberActivity_jc.this);
		loadSchemeTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_number);
		loadData();
	}
}
