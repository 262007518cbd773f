/*
 * Drives a paged list of betting schemes grouped by date. loadFirstPage sets up the list, a
 * progress footer and the adapter, then starts SchemeListLoadTask, and later pages load when
 * scrolling stops on the footer. The task and SchemeListHandler read and write this object's
 * package-private fields directly, including paging values, signing values, dateList and
 * schemeGroups. loadFirstPage must therefore run after construction and before any scroll
 * callback.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.ui.adapter.NumberGroupAdapter;
import com.cytadex.caipiao.utils.OpUtil;

public class SchemeListPager implements AbsListView.OnScrollListener {	

	private TextView headerText;
	ListView listView;
	com.cytadex.caipiao.ui.adapter.NumberGroupAdapter adapter;
	SchemeListHandler handler;
	Context context;
	List dateList = new ArrayList();
	/**
	 * One list of records per date, kept in the same order as dateList.
	 */
	List schemeGroups = new ArrayList();
	/**
	 * The group the load task is currently filling.
	 */
	List currentItems;
	private int lastVisibleIndex;
	LinearLayout footerLayout;
	AsyncTask<Void, Integer, String> loadTask;
	private ProgressBar progressBar;

	private int pageSize = 30;
	int pageIndex = 1;
	int requestPageSize = pageSize;
	int queryType = 5;
	int queryState = 3;
	/**
	 * stamp, deviceId and encodedParam are computed once in the constructor and reused for every
	 * page request.
	 */
	String stamp;
	String deviceId;
	String encodedParam;

	String requestInfo;
	String requestCode;
	String auth;
	String sign;

	private View rootView;
	/**
	 * Sums the sizes of all groups; the handler's 30-item check and the end-of-data detection both
	 * use it.
	 */
	int countItems(){
		int count = 0;
		for(List each : (List<List>) schemeGroups){
			count += each.size();
		}
		Log.i("", ""+count);
		return count;
	}
	/**
	 * The item total when the last page was requested. If the total is still the same after that
	 * page returns, the page added nothing.
	 */
	private int lastLoadedCount = 0;
	/**
	 * 所有投注记录
	 * @param context
	 * @param view 视图
	 */
	public SchemeListPager(Context context,View view){
		
		this.rootView = view;
		this.context = context;
		handler = new SchemeListHandler(this);

		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(context);
		// Requires OpUtil.currentUser to be set before the pager is created.
		encodedParam = ParamEncoder.encode(OpUtil.currentUser.getSerial()+"");
	}

	/**
	 * 初始化 来加载第一页
	 */
	public void loadFirstPage(){

		listView = (ListView) rootView.findViewById(R.id.account_detail_list);					
		headerText = (TextView) rootView.findViewById(R.id.tv_account_detail_header);
		headerText.setText("");						
		footerLayout = new LinearLayout(context);		
		progressBar = new ProgressBar(context);		
		footerLayout.setGravity(Gravity.CENTER);
		footerLayout.addView(progressBar);
		listView.addFooterView(footerLayout);
		adapter = new NumberGroupAdapter(context, dateList, schemeGroups, new SchemeItemClickListener2(this));
		listView.setAdapter(adapter);
		startLoad();
	}

	void startLoad() {
		loadTask = new SchemeListLoadTask(this);
		loadTask.execute(new Void[0]);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Holds the list position of the last visible row, which the idle-scroll check compares
		// with the footer position.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With no header views, the footer sits at position adapter.getCount(). For example, with
		// 10 rows, a first visible position of 3 and 8 visible rows, lastVisibleIndex is 10, which
		// is the footer.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == adapter.getCount() && loadTask.getStatus() != AsyncTask.Status.RUNNING) {	//滚动到底部，上一页已加载完
			// For example, page 1 brings 30 items, so 0 != 30 and page 2 is requested with
			// lastLoadedCount set to 30. If page 2 adds nothing, the total stays 30 and -1 is sent
			// to drop the footer.
			if(lastLoadedCount != countItems()){
				Log.i("", "");
				++pageIndex;
				lastLoadedCount = countItems();
				startLoad();
			}else{
				handler.sendEmptyMessage(-1);
			}
		}		
	}
}
