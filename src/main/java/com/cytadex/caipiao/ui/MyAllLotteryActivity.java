/*
 * Sets up a five-page ViewPager for the user's order lists, reading the starting page from the
 * intent extra index. Every page is inflated from the same order_info layout and told apart only
 * by its view tag. The order in which pages are added fixes each list's position.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部，追号，中奖，等待开奖，参与合买的分页界面。
 */

public class MyAllLotteryActivity extends Activity {

    LotteryOrderListLoader allLoader = null;
    ChaseListController followLoader = null;
    SchemeListPager2 winLoader = null;
    SchemeListPager waitLoader = null;
    LotteryListScrollListener joinLoader = null;

    private ViewPager pager;
    List<View> pages;
    private LayoutInflater inflater;
    private View allTab,followTab,winTab,waitTab,joinTab;

	private int index = 0;
	
	private void setupPager(){
		// Defaults to 0, the first added page; for example index 2 selects the third entry in
		// pages, the one tagged win.
		index = this.getIntent().getIntExtra("index", 0);
		pager  = (ViewPager) findViewById(R.id.my_all_viewpager);
		// pages is filled here, before the adapter is created and attached.
		createTabViews();
		pager.setAdapter(new MyAllLotteryPagerAdapter(this));
		pager.setCurrentItem(index);
	}
	private void createTabViews(){
		pages = new ArrayList<View>();
		inflater = this.getLayoutInflater();
		allTab = inflater.inflate(R.layout.order_info, null);
		allTab.setTag("all");
		
		followTab = inflater.inflate(R.layout.order_info, null);
		followTab.setTag("follow");

		winTab = inflater.inflate(R.layout.order_info, null);
		winTab.setTag("win");
		
		waitTab = inflater.inflate(R.layout.order_info, null);
		waitTab.setTag("wait");
		
		joinTab = inflater.inflate(R.layout.order_info, null);
		joinTab.setTag("join");

		pages.add(allTab);
		pages.add(followTab);
		pages.add(winTab);
		pages.add(waitTab);
		pages.add(joinTab);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Requested before setContentView, since window features must be set before content is
    	// added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_lottery_order_view);
        App.activities.add(this);
        setupPager();
    }
}
