/*
 * Hosts the app's main screen, which has three parts: a bottom tab bar, a content container and a
 * popup menu. Each tab button and each surrounding tab area gets its own MainClickListener. The
 * content container is swapped between LotteryData and WithdrawalController fragments, and the
 * popup menu opens in place of the options menu. onCreate runs a fixed sequence: version lookup,
 * view lookup, listener wiring, then request signing and the upgrade check, because listeners and
 * tab resets need the views found first. Static fields expose the handler, bottom bar and a shared
 * transaction to other classes, and the default back handling is only reached by a second back
 * press within two seconds.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.account.WithdrawalController;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;

public class MainActivity extends FragmentActivity {

    Intent loginIntent;
    AppUpdater updater;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always count as a fresh one.
     */
    private long lastBackPressTime;
    private String stamp, deviceId, sign;
    String info, auth, opt, downloadUrl;
    ImageButton hallButton, homeButton, centerButton, messageButton, moreButton;
    RelativeLayout hallTab, homeTab, moreTab, messageTab, centerTab;
    /**
     * Static so showCenterFragment, which has no activity instance, can replace the content with
     * WithdrawalController.
     */
    public static FragmentTransaction transaction;
    
    /**
     * Static so other classes can reach it; initViews assigns it and makes it visible only when
     * OpUtil.notifyEnabled is set, otherwise the layout's own visibility stays.
     */
    public static LinearLayout bottomBar;    

    private LinearLayout menuExitButton;

    private LinearLayout menuAboutButton;

    private LinearLayout menuSettingButton;

    private LinearLayout menuSwitchButton;

    private View menuView;

    PopupWindow menuPopup;

    /**
     * Created anew in initUserData on each onCreate, so the static refers to the handler of the
     * most recently created MainActivity.
     */
    public static MainHandler handler;


    public static void showCenterFragment(){
    	try{
        	// commitAllowingStateLoss does not throw if the activity state was already saved, at
        	// the cost of the change being lost on restore; any exception here is only logged.
        	MainActivity.transaction.replace(R.id.layout_main_display, new WithdrawalController(), "center");
        	MainActivity.transaction.commitAllowingStateLoss();
    	}catch(Exception ex){
    		Log.i("", ""+ex.getMessage());
    	}
    }

    private void initViews(){
        // Builds OpUtil's lottery maps lazily; once lotteryIcons is non-null, later calls skip the
        // rebuild.
        if(OpUtil.lotteryIcons==null)
        OpUtil.initLotteryMaps();
        
        hallButton = (ImageButton) findViewById(R.id.btn_hall);
    	homeButton = (ImageButton) findViewById(R.id.btn_home);
        centerButton = (ImageButton) findViewById(R.id.btn_center);
        moreButton = (ImageButton) findViewById(R.id.btn_more);
        messageButton = (ImageButton) findViewById(R.id.btn_zoushi);
        
        hallTab = (RelativeLayout) findViewById(R.id.hall);
        homeTab =  (RelativeLayout) findViewById(R.id.home);
        centerTab = (RelativeLayout) findViewById(R.id.center);
        moreTab = (RelativeLayout) findViewById(R.id.more);
        messageTab = (RelativeLayout) findViewById(R.id.zoushi);
        
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        if(OpUtil.notifyEnabled)
        MainActivity.bottomBar.setVisibility(View.VISIBLE);        

        // Must follow the findViewById calls above, since it dereferences every tab button and tab
        // area.
        resetTabBackgrounds();
        
        //加载菜单 
        menuView = View.inflate(this, R.layout.menu_layout, null);
        menuExitButton = (LinearLayout) menuView.findViewById(R.id.txt_more_friends);
        menuAboutButton = (LinearLayout)menuView.findViewById(R.id.txt_more_about);
        menuSettingButton = (LinearLayout)menuView.findViewById(R.id.txt_more_setting);
        menuSwitchButton = (LinearLayout)menuView.findViewById(R.id.txt_more_switch);
        // Built once per activity instance; the background drawable is what lets a PopupWindow
        // receive outside touches and dismiss itself.
        if(menuPopup ==null){
            menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            menuPopup.setOutsideTouchable(true);
        }
    }

    @SuppressLint("NewApi")
	final void showHallFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layout_main_display, new LotteryData(),"hall");
        fragmentTransaction.commit();
        // Clears all five tabs first so only the hall tab is highlighted afterwards.
        resetTabBackgrounds();
        hallButton.setBackgroundResource(R.drawable.btn_hall0);
        hallTab.setBackgroundResource(R.drawable.btn_bg_blue);
    }

    /**
     * Needs initViews to have run, because the menu items and tab areas must already be non-null.
     */
    private void setClickListeners() {
    	homeButton.setOnClickListener(new MainClickListener(this));
        hallButton.setOnClickListener(new MainClickListener(this));
        messageButton.setOnClickListener(new MainClickListener(this));
        centerButton.setOnClickListener(new MainClickListener(this));
        moreButton.setOnClickListener(new MainClickListener(this));
        menuExitButton.setOnClickListener(new MainClickListener(this));
        menuAboutButton.setOnClickListener(new MainClickListener(this));
        menuSettingButton.setOnClickListener(new MainClickListener(this));
        menuSwitchButton.setOnClickListener(new MainClickListener(this));
        //把按钮的大区域加上简单响应
        homeTab.setOnClickListener(new MainClickListener(this));
        hallTab.setOnClickListener(new MainClickListener(this));
        messageTab.setOnClickListener(new MainClickListener(this));
        moreTab.setOnClickListener(new MainClickListener(this));
        centerTab.setOnClickListener(new MainClickListener(this));
    }

    private void toggleMenuPopup() {
        if (menuPopup.isShowing()) {
        	menuPopup.dismiss();
        } else {
        	menuPopup.setAnimationStyle(R.style.menu_anim_style);
        	// The animation style is set before showing so it applies to this appearance; the
        	// popup is anchored at the bottom of the list container.
        	menuPopup.showAtLocation((View) findViewById(R.id.list_container), Gravity.BOTTOM, 0, 0);
        	menuPopup.update();
        }
    }

    final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("");
        builder.setPositiveButton("", new RestartDialogListener(this));
        builder.setNegativeButton("", null);
        builder.create().show();
    }

	/**
	 * Without a logged-in user, opens LoginActivity and leaves the current fragment in place; with
	 * one, puts WithdrawalController in the container under the tag center using a normal commit.
	 */
	final void showCenterOrLogin() {
		if (OpUtil.currentUser == null) {
			loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
		} else {
			//即使有用户登陆了还是要替换掉账户选项卡
        	MainActivity.transaction.replace(R.id.layout_main_display, new WithdrawalController(), "center");
        	MainActivity.transaction.commit();

		}
	}

	final void resetTabBackgrounds() {
        this.homeButton.setBackgroundResource(R.drawable.btn_home);
        this.hallButton.setBackgroundResource(R.drawable.btn_hall);
        this.centerButton.setBackgroundResource(R.drawable.btn_center);
        this.moreButton.setBackgroundResource(R.drawable.btn_more);
        this.messageButton.setBackgroundResource(R.drawable.btn_zoushi);
        
        this.hallTab.setBackgroundDrawable(null);
        this.homeTab.setBackgroundDrawable(null);
        this.centerTab.setBackgroundDrawable(null);
        this.moreTab.setBackgroundDrawable(null);
        this.messageTab.setBackgroundDrawable(null);
    }

    /**
     * On failure the stack trace is printed and OpUtil.appVersion keeps whatever value it had.
     */
    public void loadVersionName() {
        try {
        	OpUtil.appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initUserData() {
    	handler = new MainHandler(this);
        opt = "0";
        info = "";
    	String secret = ParamEncoder.encode("");
    	// The same stamp and device id feed both the signature and the auth string, so they are
    	// created once, before sign, and reused unchanged.
    	stamp = RequestBuilder.createStamp();
    	deviceId = RequestBuilder.getDeviceId(this);
    	sign = RequestBuilder.sign(stamp,deviceId,secret,info,"");
    	auth = RequestBuilder.buildAuth(sign, stamp,deviceId,"");
    	Log.d("", ""+auth);
        
        // Started only after handler is assigned; OpUtil caching is switched on right after the
        // task is launched.
        UpgradeCheckTask task = new UpgradeCheckTask(this);
        task.execute();
        OpUtil.cacheEnabled = true;
    }

    public void refreshHallFragment() {
        // Refreshes only when the fragment currently in the container is a LotteryData; any other
        // fragment or an empty container is left alone.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_main_display);
        if (fragment instanceof LotteryData)
            ((LotteryData) fragment).refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Registered here and removed in onDestroy, keeping App.activities in step with live
        // instances.
        App.activities.add(this);
        ShareSDK.initSDK(this);
        loadVersionName();
        initViews();
        setClickListeners();
        initUserData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single item keeps the options menu non-empty, so pressing the menu key reaches
        // onMenuOpened.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onDestroy(){
    	ShareSDK.stopSDK(this);
        App.activities.remove(this);
        super.onDestroy();
    }

   
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// An open popup absorbs the back press and is just closed.
        	if(menuPopup.isShowing()){
        		menuPopup.dismiss();
        		return false;
        	}else{
        		// Example: a first press at 10000 ms is more than 2000 ms after 0, so it records
        		// 10000 and shows the toast; a second press at 11500 is only 1500 ms later and
        		// falls through to super.onKeyDown.
        		if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
        			this.lastBackPressTime = System.currentTimeMillis();
        			Toast.makeText(this, "\u518d\u6309\u4e00\u6b21  \u9000\u51fa\u7a0b\u5e8f", 0).show();
        			return false;
        		}        		
        	}
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        toggleMenuPopup();
        // Returning false keeps the system menu from appearing, so only the popup is shown.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see this one, then switches the
        // content back to the hall tab.
        this.setIntent(intent);
        showHallFragment();
        super.onNewIntent(intent);
    }

}
