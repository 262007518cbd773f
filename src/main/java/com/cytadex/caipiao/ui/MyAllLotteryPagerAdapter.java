/*
 * Pager adapter for MyAllLotteryActivity that serves the activity's prebuilt page views. When a
 * page is first added, its tag picks which loader to create on the activity, and that loader is
 * set up only once. Later visits reuse the same loader, so each list keeps its state while the
 * activity lives.
 */
package com.cytadex.caipiao.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class MyAllLotteryPagerAdapter extends PagerAdapter{

	final MyAllLotteryActivity activity;
	
	MyAllLotteryPagerAdapter(MyAllLotteryActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pages.get(position), 0);
		// Tags all, follow, win, wait and join each map to one loader field; a page with any other
		// tag gets no loader.
		View page = activity.pages.get(position);
		String tag = (String) page.getTag();
		if ("all".equals(tag)) {
			// The null check makes creation lazy and single: paging away and back does not rebuild
			// or reload the list.
			if (activity.allLoader == null) {
				activity.allLoader = new LotteryOrderListLoader(activity.getApplicationContext(), page);
				activity.allLoader.initView();
			}
		}

		if ("follow".equals(tag)) {
			if (activity.followLoader == null) {
				activity.followLoader = new ChaseListController(activity.getApplicationContext(), page);
				activity.followLoader.setupViews();
			}
		}

		if ("win".equals(tag)) {
			if (null == activity.winLoader) {
				activity.winLoader = new SchemeListPager2(activity.getApplicationContext(), page);
				activity.winLoader.loadFirstPage();
			}
		}

		if ("wait".equals(tag)) {
			if (null == activity.waitLoader) {
				activity.waitLoader = new SchemeListPager(activity.getApplicationContext(), page);
				activity.waitLoader.loadFirstPage();
			}
		}

		if ("join".equals(tag)) {
			if (null == activity.joinLoader) {
				activity.joinLoader = new LotteryListScrollListener(activity.getApplicationContext(), page);
				activity.joinLoader.setup();
			}
		}
		return page;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void startUpdate(View container) {
		
	}

	/**
	 * Only the view is removed; its loader stays on the activity and is reused when the page
	 * returns.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		 ((ViewPager) container).removeView(activity.pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		 // Pages are the views themselves, so identity comparison is enough.
		 return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void finishUpdate(View container) {
		
	}

}
