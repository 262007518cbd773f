/*
 * Pull-to-refresh list: a header with an arrow, spinner, tip and time sits above the items, kept
 * hidden by a top padding of minus its measured height. refreshState picks the header look, which
 * updateHeaderState applies: 0 release to refresh, 1 pull to refresh, 2 refreshing with the header
 * fully shown, 3 done and hidden. Touch tracking stays off until setonRefreshListener is called;
 * after that, down, up and move positions go to TouchHandler. The owner calls onRefreshComplete to
 * hide the header again.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytadex.caipiao.R;

import java.util.Date;

public class MyListView extends ListView {

	LinearLayout headerView;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipText;
	private TextView timeText;

	public int refreshState;

	private LayoutInflater inflater;

	boolean isRefreshing = false;
	/**
	 * When set, the next switch to state 1 animates the arrow back down from its flipped-up angle
	 * and clears the flag.
	 */
	boolean flipPending = false;

	int headerPadding;
	private int headerWidth;
	/**
	 * Measured header height, used as the negative top padding that hides the header.
	 */
	int headerHeight;

	int firstItemIndex;

	private TouchHandler touchHandler;

	private OnScrollListener scrollListener;

	/**
	 * Gates touch forwarding in onTouchEvent and stays false until a refresh listener is set.
	 */
	private boolean refreshEnabled;
	private RefreshListener refreshListener;

	public MyListView(Context context) {
		super(context);
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		touchHandler = new TouchHandler(this);

		this.setCacheColorHint(context.getResources().getColor(
				R.color.transparent));
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(
				R.layout.listview_header, null);

		arrowImage = (ImageView) headerView.findViewById(R.id.header_arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.header_progress);
		tipText = (TextView) headerView.findViewById(R.id.header_tip);
		timeText = (TextView) headerView.findViewById(R.id.header_time);

		// The header has not been laid out yet, so it is measured by hand to learn its height
		// before being hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// hide the header above the list
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as not selectable and with no data, so the header never acts as a clickable list
		// item.
		addHeaderView(headerView, null, false);
		// scrollListener is still null at this point, so no listener is registered until
		// setScrollListener runs.
		setOnScrollListener(scrollListener);

		// The arrow turns 180 degrees about its centre, up over 250 ms and back down over 200 ms.
		// fillAfter keeps the final angle once each animation ends.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		refreshState = 3;
		refreshEnabled = false;

	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 has mode UNSPECIFIED, so unless the layout params give a fixed width,
		// the width is not bounded.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly. Wrap or fill gives UNSPECIFIED, so the
		// header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void updateHeaderState() {
		switch (refreshState) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			tipText.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			break;

		case 1:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// With flipPending set, the arrow rotates back down once and the flag is cleared.
			// Otherwise the arrow is just shown.
			if (flipPending) {
				flipPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				tipText.setText("下拉刷新");
			} else {
				tipText.setText("下拉刷新");
			}
			Log.v("listview", "当前状态，下拉刷新");
			break;

		case 2:
			// Zero top padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态,正在刷新...");
			break;

		case 3:
			// A top padding of minus the header height hides it again. With a height of 80, the
			// header spans -80 to 0, above the list's top edge.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pull_down);
			tipText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态，done");
			break;
		}
	}

	/**
	 * Moves to state 3, which hides the header and resets the arrow, and stamps the finish time in
	 * the header.
	 */
	public void onRefreshComplete() {
		refreshState = 3;
		timeText.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
	}

	public void triggerRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			// Work is queued to touchHandler as messages 0, 1 and 2 for down, up and move, each with
			// the event's y in arg1, since the framework recycles the event once dispatch returns.
			// Other actions are ignored, and super always runs so normal scrolling still works.
			int y = (int) event.getY();
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchHandler.obtainMessage(0, y, 0).sendToTarget();
				break;
			case MotionEvent.ACTION_UP:
				touchHandler.obtainMessage(1, y, 0).sendToTarget();
				break;
			case MotionEvent.ACTION_MOVE:
				touchHandler.obtainMessage(2, y, 0).sendToTarget();
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void setAdapter(BaseAdapter adapter) {
		// Stamps the time text when data is attached, so the header shows a time before any
		// refresh completes.
		timeText.setText("最近更新:" + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	public void setFirstItemIndex(int index) {
		this.firstItemIndex = index;
	}	

	/**
	 * Keeps the listener and registers it, since initView registered only a null one.
	 */
	public void setScrollListener(OnScrollListener l) {
		this.scrollListener = l;
		setOnScrollListener(l);
	}

	/**
	 * Setting a listener is what turns on pull-to-refresh touch handling.
	 */
	public void setonRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
		refreshEnabled = true;
	}

}
