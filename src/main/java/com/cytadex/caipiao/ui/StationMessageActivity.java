/*
 * Paged list of station messages with two tabs that choose the message type. onCreate creates the
 * handler, request stamp and device id and starts the first StationMessageLoadTask, then sets up
 * the list, a spinner footer, the tabs and the scroll and item listeners. Switching tabs cancels a
 * running load, empties the list and restarts at page 1 with currentType 1 or 2. Scrolling down to
 * the footer loads the next page. messageList is the list handed to StationMessageAdapter.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Profile;

import java.util.ArrayList;
import java.util.List;

public class StationMessageActivity  extends Activity implements View.OnClickListener, AbsListView.OnScrollListener{

	public static Profile sharedData = null;
	ListView messageListView;
	
	StationMessageAdapter messageAdapter;
	StationMessageLoadTask loadTask;
	
	String stamp, deviceId, opt = "16"; 
	String info, sign, auth; 
	/**
	 * currentType starts at 2, the value onClick assigns for the right tab; pageIndex counts from
	 * 1.
	 */
	int currentType = 2, pageSize = 20, pageIndex = 1;
	List messageList = new ArrayList();
	
	/** 底部切换按钮 */
	private Button tabOneButton, tabTwoButton;
	
	LinearLayout footerLayout; // 加载动画母版
	private ProgressBar footerProgress;
	/**
	 * Adapter position of the last visible row. onScroll updates it and onScrollStateChanged reads
	 * it.
	 */
	private int lastVisibleItem;
	/**
	 * Paging continues only while this is nonzero; nothing in this class changes it from 10.
	 */
	int pageLimit = 10;
	
	StationMessageHandler handler;
	
	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		messageListView = (ListView)findViewById(R.id.station_message_listview);
		tabOneButton = (Button)findViewById(R.id.message_left_toggle_button);
		tabTwoButton = (Button)findViewById(R.id.message_right_toggle_button);
		
		// The footer is a centered spinner below the rows. It is added before setAdapter, which
		// older Android versions require for footers.
		footerLayout = new LinearLayout(this);
		footerProgress = new ProgressBar(this);
		footerLayout.setGravity(Gravity.CENTER);
		footerLayout.addView(footerProgress);
		messageListView.addFooterView(footerLayout);
		messageAdapter = new StationMessageAdapter(this, messageList);
		messageListView.setAdapter(messageAdapter);
		tabOneButton.setOnClickListener(this);
		tabTwoButton.setOnClickListener(this);
		messageListView.setOnScrollListener(this);
		messageListView.setOnItemClickListener(new StationMessageItemClickListener(this));
	}
	
	/**
	 * Both tabs are reset to the normal background first, so only the clicked tab shows the
	 * checked look.
	 */
	private void selectTab(Button clickedButton)
	{
		tabOneButton.setBackgroundResource(R.drawable.orange_toggle_left_normal);
		tabTwoButton.setBackgroundResource(R.drawable.orange_toggle_left_normal);
		clickedButton.setBackgroundResource(R.drawable.btn_white_border_checked_bg);
	}
	
	/**
	 * 初始化数据
	 */
	private void loadInitialData()
	{
		handler = new StationMessageHandler(this);
		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
		loadTask = new StationMessageLoadTask(this);
		loadTask.execute();
	}
	
	@Override
	public void onClick(View v) {
		// A running load is cancelled so its results are not delivered into the freshly cleared
		// list.
		if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			loadTask.cancel(true);
		}
		
		if(messageAdapter != null)
		{
			messageAdapter.clear();
			messageAdapter.notifyDataSetChanged();
		}
		
		// Removing and then re-adding leaves exactly one footer attached, whether or not it was
		// still there.
		messageListView.removeFooterView(footerLayout);
		messageListView.addFooterView(footerLayout);
		
		messageList.clear();
		pageIndex = 1;
		switch(v.getId())
		{
		case R.id.message_left_toggle_button:
			selectTab(tabOneButton);
			currentType = 1;
			break;
		case R.id.message_right_toggle_button:
			selectTab(tabTwoButton);
			currentType = 2;
			break;
		}
		
		// Each load needs a new task, because an AsyncTask instance can execute only once.
		loadTask = new StationMessageLoadTask(this);
		loadTask.execute();
		
	}
	
	/**
	 * loadInitialData starts the first load before initViews builds the list and adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_message);
		
		loadInitialData();
		initViews();
	}
	
	@Override
	protected void onResume() {
		
		Log.i("", "");
		messageAdapter.notifyDataSetChanged();//向List添加对象后使用，刷新ListView界面
		
		super.onResume();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// 最后一个可见项的位置
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1; 
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 停止滑动且已滑到底部时加载下一页
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.lastVisibleItem == messageAdapter.getCount()) && pageLimit != 0
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) 
		{ 
			// The page number is advanced before the new task is created.
			pageIndex = pageIndex + 1; 

			loadTask = new StationMessageLoadTask(this);
			loadTask.execute();
			
		}
	}

}
