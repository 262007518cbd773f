/*
 * Drives a paged list inside the given view. setup wires a ListView with a progress footer and a
 * NumberGroupAdapter over pageItems and items, then starts a SchemeLoadTask. When scrolling stops
 * with the footer as the last visible row and no load running, it requests the next page if the
 * item total grew since the last request. Otherwise it sends -1 to ListUpdateHandler. setup must
 * run before any scroll callback, since onScrollStateChanged reads adapter and loadTask.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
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

public class LotteryListScrollListener implements
		AbsListView.OnScrollListener {
	private View view;
	ListView listView;
	LinearLayout footer;
	private TextView emptyText;
	NumberGroupAdapter adapter;
	ListUpdateHandler refreshHandler;
	private SchemeLoadTask loadTask;
	private ProgressBar progressBar;
	Context context;
	String auth;
	/**
	 * Holds groups of entries; countItems treats each element as a List.
	 */
	List items = new ArrayList();
	String sign;
	String info;
	String opt;
	String secret;
	String deviceId;
	String stamp;
	private int lastVisibleIndex;
	List selectedItems;
	List pageItems = new ArrayList();
	private int pageSize = 30;
	int page = 1;
	int loadedPageSize = this.pageSize;
	int type = 5;
	int state = 3;
	/**
	 * Item total recorded when the last page was requested. An equal total later means that load
	 * added nothing.
	 */
	private int lastItemCount = 0;

	public LotteryListScrollListener(Context context, View view) {
		this.view = view;
		this.context = context;
		this.refreshHandler = new ListUpdateHandler(this);

		this.stamp = RequestBuilder.createStamp();
		this.deviceId = RequestBuilder.getDeviceId(context);
		// Needs OpUtil.currentUser to be set when the listener is constructed.
		this.secret = ParamEncoder.encode(OpUtil.currentUser.getName()
				+ "");
	}

	// 所有分组中的条目总数
	final int countItems() {
		int n = 0;
		for (final List items : (List<List>) this.items) {
			n += items.size();
		}
		Log.i("", n+"");
		return n;
	}

	public void setup() {
		this.listView = (ListView) view.findViewById(R.id.account_detail_list);
		this.emptyText = (TextView) view.findViewById(R.id.tv_account_detail_header);
		this.emptyText.setText("");

		/** footer loading more */
		this.footer = new LinearLayout(context);
		this.progressBar = new ProgressBar(context);
		footer.setGravity(17);
		footer.addView(this.progressBar);
		this.listView.addFooterView(this.footer);

		/** adapter */
		this.adapter = new NumberGroupAdapter(this.context,
				this.pageItems, this.items, new SchemeItemClickListener(this),
				1);
		this.listView.setAdapter(this.adapter);

		/** ask refresh data */
		this.loadTask = new SchemeLoadTask(this);
		this.loadTask.execute(new Void[0]);
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// Index of the last visible row, counting the footer: first 20 plus 11 visible gives 30.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(final AbsListView view,
			final int scrollState) {
		// adapter.getCount() excludes the footer, so the index equals it exactly when the footer
		// is the last visible row. Scroll state 0 is the idle state.
		if (scrollState == 0
				&& this.lastVisibleIndex == this.adapter.getCount()
				&& this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			// Example: the first request records 30 and page becomes 2. If that load brings the
			// total to 60, the next stop fetches page 3; if it adds nothing, the totals match and
			// no more pages are fetched.
			if (this.lastItemCount != this.countItems()) {
				Log.i("","");
				++this.page;
				this.lastItemCount = this.countItems();
				this.loadTask = new SchemeLoadTask(this);
				this.loadTask.execute(new Void[0]);
			} else {
				refreshHandler.sendEmptyMessage(-1);
			}
		}
	}
}
