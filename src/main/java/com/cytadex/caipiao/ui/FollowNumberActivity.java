/*
 * Lists the lines of a scheme passed in the intent. onCreate reads the bundle, splits getShortName
 * on CRLF into an array, and gives that array and getSquadSize to an HtmlTextAdapter on the order
 * list. readBundle has to run before initAdapter, because the adapter is built from numbers and
 * scheme.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.ui.adapter.HtmlTextAdapter;

public class FollowNumberActivity extends Activity {
	private HtmlTextAdapter numberAdapter;
	private ListView listView;
	private TeamStats scheme;
	private Bundle bundle;
	private String[] numbers;

	private void readBundle(){
		Intent intent = getIntent();
		this.bundle = intent.getBundleExtra("bundle");
		this.scheme = (TeamStats) bundle.getSerializable("schem");
		System.out.println(scheme.getSquadSize());
		// Text with no CRLF gives a one-element array; String.split drops trailing empty strings.
		numbers = scheme.getShortName().split("\r\n");
	}
	
	private void initAdapter(){
		listView = (ListView)findViewById(R.id.order_list);
		numberAdapter = new HtmlTextAdapter(this ,numbers , scheme.getSquadSize());
	}
	
	private void bindAdapter(){
		listView.setAdapter(numberAdapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_number);
		readBundle();
		initAdapter();
		bindAdapter();
	}
	
	
}
