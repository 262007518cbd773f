/*
 * Shows a paged list of records for a chosen year and month, filtered by one of three tabs.
 * onCreate fills the date and request fields, builds the views, wires the listeners and starts a
 * FundsInfoTask. A tab click or resetAndLoad resets pageNo to 1 and replaces the running task,
 * while scrolling onto the footer raises pageNo and starts one more task. The items list is shared
 * with the RecordAdapter, so clearing it and notifying the adapter empties what is shown.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.ui.adapter.RecordAdapter;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DatePickerDialog;
import com.cytadex.caipiao.view.MyListView;
import com.cytadex.caipiao.wheel.widget.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FundsInfoActivity extends Activity implements OnClickListener, OnScrollListener{
	private Button tabAll;
	private Button tabSecond;
	private Button tabThird;
	private Button pickDateButton;
	public TextView dateText;
	String opt;
	public int year;
	public int month;
	public int dayCount;
	String stamp;
	String deviceId;
	TextView firstStatText;
	TextView secondStatText;
	TextView thirdStatText;
	MyListView listView;
	LinearLayout footerLayout;
	private ProgressBar footerProgress;
	FundsInfoHandler handler;
	private int lastVisiblePosition;
	public RecordAdapter adapter;
	/**
	 * The same list instance is handed to RecordAdapter in initViews, so changes here appear on
	 * screen once the adapter is notified.
	 */
	public List items = new ArrayList();
	private FundsInfoTask loadTask;
	String info;
	String sign;
	private DatePickerDialog datePicker;
	/**
	 * Filled by initDate with six consecutive years ending at the current year, for the year
	 * wheel.
	 */
	private String[] years = new String[6];
	private String[] months = {"1","2","3","4","5","6","7","8","9","10","11","12"};
	private ArrayWheelAdapter yearWheel;
	private ArrayWheelAdapter monthWheel;
	/**
	 * -1 stands for the all tab; the other two tabs set 1 and 2.
	 */
	int selectedTab = -1;
	/**
	 * Reset to 1 on every tab change or reload; only the scroll handler increases it.
	 */
	int pageNo = 1;
	int pageSize = 20;
	String auth;
	private void highlightTab(Button button) {
		tabAll.setBackgroundResource(R.drawable.white_bar);
		tabAll.setTextColor(Color.BLACK);

		tabSecond.setBackgroundResource(R.drawable.white_bar);
		tabSecond.setTextColor(Color.BLACK);

		tabThird.setBackgroundResource(R.drawable.white_bar);
		tabThird.setTextColor(Color.BLACK);

		button.setBackgroundResource(R.drawable.blue_tab);
		button.setTextColor(Color.WHITE);
	}
	/**
	 * Cancels a running load before clearing the items, so a late page from the old tab is not
	 * mixed into the new one.
	 */
	private void selectTab(Button button, int tab) {
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		items.clear();
		adapter.notifyDataSetChanged();
		pageNo = 1;
		highlightTab(button);
		selectedTab = tab;
		startLoading();
	}
	
	private void initDate() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get 1 to 12.
		month = calendar.get(Calendar.MONTH)+1;
		for (int i = 0; i < years.length; i++) {
			// For current year Y and six slots, index 0 gets Y-5 and index 5 gets Y, so the years
			// run oldest first.
			years[i] = String.valueOf(year - years.length + 1 + i);
		}
		dayCount = OpUtil.getDaysInMonth(year, month);
		opt = "44";
		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
	}

	private void initViews() {
		tabAll = (Button)findViewById(R.id.tab_all);
		tabSecond = (Button)findViewById(R.id.tab_second);
		tabThird = (Button)findViewById(R.id.tab_third);
		pickDateButton = (Button)findViewById(R.id.pick_day_button);
		firstStatText = (TextView)findViewById(R.id.first_stat_text);
		secondStatText = (TextView)findViewById(R.id.second_stat_text);
		thirdStatText = (TextView)findViewById(R.id.third_stat_text);
		dateText = (TextView)findViewById(R.id.get_date_text);
		dateText.setText(new StringBuilder().append(year).append("").append(month).append(""));
		listView = (MyListView)findViewById(R.id.record_list);
		handler = new FundsInfoHandler(this);
		footerLayout = new LinearLayout(this);
		footerProgress = new ProgressBar(this);
		footerLayout.setGravity(Gravity.CENTER);
		footerLayout.addView(footerProgress);
		listView.addFooterView(footerLayout);
		adapter = new RecordAdapter(this, items);
		yearWheel = new ArrayWheelAdapter(years);
		monthWheel = new ArrayWheelAdapter(months);
		// The picker starts on the current year and month and shares the two wheel adapters built
		// just above.
		datePicker = new DatePickerDialog(this,R.style.date_picker, yearWheel, monthWheel,year,month);
	}

	private void bindListeners() {
		tabAll.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		pickDateButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setScrollListener(this);
		listView.setOnScrollListener(this);
	}
	
	private void startLoading() {
		if ( loadTask != null ) {
			loadTask.cancel(true);
		}
		items.clear();
		loadTask = new FundsInfoTask(this);
		loadTask.execute(new Void[0]);
	}
	
	public void resetAndLoad() {
		// The summary texts are blanked before the reload so old totals are not shown next to the
		// new period.
		firstStatText.setText("");
		thirdStatText.setText("");
		secondStatText.setText("");
		pageNo = 1;
		startLoading();
	}
	
	@Override
	public void onClick(View v) {
		// Removing and then re-adding the footer leaves exactly one progress footer attached
		// before any tab or date action.
		listView.removeFooterView(footerLayout);
		listView.addFooterView(footerLayout);
		switch(v.getId()) {
		case R.id.tab_all:
			selectTab(tabAll,-1);
			break;
		case R.id.tab_second:
			selectTab(tabSecond,1);
			break;
		case R.id.tab_third:
			selectTab(tabThird,2);
			break;
		case R.id.pick_day_button:
			datePicker.show();
			break;
		
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.funds_info_activity);
		// initDate must run first, because initViews reads year, month and years; bindListeners
		// needs the views and the adapter that initViews creates.
		initDate();
		initViews();
		bindListeners();
		loadTask = new FundsInfoTask(this);
		loadTask.execute(new Void[0]);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with first visible item 15 and 6 items visible, the last visible position
		// is 20.
		lastVisiblePosition = firstVisibleItem + visibleItemCount -1;
		listView.setFirstItemIndex(firstVisibleItem);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrolled to the footer: load the next page
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
				&& lastVisiblePosition == adapter.getCount() + 1
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			// With 20 items in the adapter, this runs only when the last visible position is 21
			// and the earlier task is no longer running, so only one page request runs at a time.
			pageNo ++;
			loadTask = new FundsInfoTask(this);
			loadTask.execute(new Void[0]);
		}
		
	}
	
}
