/*
 * Pages chase betting records into a list grouped by date. setupViews finds the list, adds a
 * progress-bar footer, binds a NumberGroupAdapter over the shared dates and chaseGroups lists, and
 * starts the first ChaseLoadTask. That task fills those lists and posts a code to
 * ChaseListHandler, which either refreshes the adapter or drops the footer. The scroll callbacks
 * ask for the next page when scrolling stops on the last row and the previous task is not running.
 * The constructor reads the current user's name, so a user must be set first.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.ui.adapter.NumberGroupAdapter;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

public class ChaseListController implements AbsListView.OnScrollListener {

	ChaseListHandler handler;
	private ChaseLoadTask loadTask;
	private TextView tipView;
	private View rootView;
	ListView listView;
	Context context;
	LinearLayout footerLayout;
	private ProgressBar footerProgress;
	private int lastVisibleIndex;
	private int loadedCount = 0;  // 已显示条数
	private int defaultPageSize = 20;  // 默认每页个数
	int pageIndex=1;   // 默认第一页
	int pageSize=defaultPageSize; //每页的个数

	/**
	 * Holds one group of records per date, where group i belongs to dates.get(i); ChaseLoadTask
	 * fills both lists.
	 */
	List<List<TeamStats>> chaseGroups = new ArrayList();
	NumberGroupAdapter adapter;
	
	String stamp;
	String deviceId;
	String userSecret;
	String requestInfo;
	String opt;
	String auth;
	String sign;
	List<String> dates=new ArrayList();
	
	List<TeamStats> currentGroup;

	public ChaseListController(Context context, View rootView){
		this.rootView = rootView;
		this.context=context;
		
		this.handler = new ChaseListHandler(this);
		
		stamp=RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(context);
		// Appending "" turns a null name into the text "null" instead of failing at this step.
		userSecret = ParamEncoder.encode(OpUtil.currentUser.getName() + "");
	}
	

	
	/**
	 * Counts records across all groups; for example, groups of 3 and 5 give 8.
	 */
	final int getItemCount() {
		int count=0;
		for(List<TeamStats> items:chaseGroups){
			count+=items.size();
		}
		return count;
	}

    public void setupViews() {
        // 显示加载提示视图
        listView = (ListView)rootView.findViewById(R.id.account_detail_list);
        tipView = (TextView)rootView.findViewById(R.id.tv_account_detail_header);
        tipView.setText("");
        // 注册滚动监听
        listView.setOnScrollListener(this);
        
        // ListView底部视图，添加一个ProgressBar即可
        footerLayout = new LinearLayout(context);
        footerProgress = new ProgressBar(context);
        footerLayout.setGravity(Gravity.CENTER);
        footerLayout.addView(footerProgress);
        listView.addFooterView(footerLayout);
        
		adapter = new NumberGroupAdapter(context,dates,chaseGroups,new ChaseItemClickListener(this));
		listView.setAdapter(adapter);
		
		// 异步加载数据
		loadTask = new ChaseLoadTask(this);
		loadTask.execute();
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last row on screen; for example, first row 10 with 11 rows visible gives
		// 20.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer makes the list one row longer than the adapter, so lastVisibleIndex equals
        // this count when the footer row is in view.
        int thisIndex = adapter.getCount();
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
                && lastVisibleIndex == thisIndex && loadTask.getStatus() != AsyncTask.Status.RUNNING) {     // 滚动停止且已经滚动到最后一项，上一页已加载完
        
        	// 这里每页条数按默认20，后面其实可以根据情况动态调整，如已经下载了3页数据，加载了60条，并且总的
        	// 纪录数是60条，当前页满了，说明肯定没有下一页了。如果总记录数超过60条，那就说明第4页有新的数据，
        	// 那应该把pageSize也改大，这里就不实现这个了
        	if(loadedCount != getItemCount()){
        		pageIndex++;
        		loadedCount=getItemCount();
        		loadTask = new ChaseLoadTask(this);
        		loadTask.execute();
        	}else{  // 如果本次加载输据为0，即已经加载完所有数据
        		handler.sendEmptyMessage(-1);
        	}
        }
	}


}
