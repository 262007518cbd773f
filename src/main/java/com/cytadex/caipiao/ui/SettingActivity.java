/*
 * Settings screen that sends row taps to the feedback, station-message and about screens, and
 * flips two app-wide flags kept in OpUtil. onCreate finds the views, then loads the sensor and
 * vibrator flags from the app_user preferences into OpUtil. It then registers this activity as the
 * click listener for every row and both buttons. The message list needs OpUtil.currentUser;
 * without one, the login screen opens instead. On each resume with a logged-in user, a
 * SettingMessageCountTask is started to refresh the unread count.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;

public class SettingActivity extends Activity implements View.OnClickListener 
{
	private RelativeLayout suggestLayout = null; // 意见反馈
	
	private RelativeLayout messageLayout = null;  // 站内消息
	private RelativeLayout extraLayout = null;  //额外奖励
	private RelativeLayout aboutLayout = null;// 关于
	
	private Button sensorButton = null;
	private Button vibratorButton = null;
	TextView messageCountView;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	String stamp, deviceId, info, sign, auth, opt = "16";
	SettingCountHandler countHandler;
	long unreadCount = 0;
	
	private SettingMessageCountTask loadTask;
	/**
	 * Dispatches on the clicked view's id. The extra-bonus row is registered in bindListeners but
	 * has no case here, so its clicks reach default and do nothing.
	 */
	@Override
	public void onClick(View v) 
	{
		
		switch(v.getId())
		{
			case R.id.setting_suggest_item:
				startActivity(new Intent(this, SuggestActivity.class));
				break;
				
			case R.id.setting_message_item: // 站内消息
				// With no logged-in user, LoginActivity is opened with loginType set to msg
				// instead of the message list.
				if(OpUtil.currentUser == null)
				{
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("loginType", "msg");
					startActivity(intent);
				}
				else
				{
					openStationMessage();
				}
				break;
				
			case R.id.setting_sensor_btn:
				// Each toggle flips the shared OpUtil flag and writes it with commit, which stores
				// it synchronously, before the button label is refreshed. The flag and the stored
				// value therefore always match.
				OpUtil.sensorEnabled = !OpUtil.sensorEnabled;
				preferencesEditor.putBoolean("isSensor", OpUtil.sensorEnabled);
				preferencesEditor.commit();
				setToggleText(sensorButton, OpUtil.sensorEnabled);
				break;
				
			case R.id.setting_vibrator_btn:
				OpUtil.vibratorEnabled = !OpUtil.vibratorEnabled;
				preferencesEditor.putBoolean("isVibrator", OpUtil.vibratorEnabled);
				preferencesEditor.commit();
				setToggleText(vibratorButton, OpUtil.vibratorEnabled);
				break;
				
			case R.id.setting_about_item:
				startActivity(new Intent(this, SettingAbout.class));
				break;
				
			default:break;
		}
		
	}
	
	/**
	 * The order matters: initViews finds the buttons and opens the preferences that
	 * loadPreferences reads, and bindListeners needs the rows already found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_setting);
		
		initViews();
		loadPreferences();
		bindListeners();
	}
	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		countHandler = new SettingCountHandler(this);
		messageLayout = (RelativeLayout) findViewById(R.id.setting_message_item);
		
		suggestLayout = (RelativeLayout) findViewById(R.id.setting_suggest_item);
		extraLayout = (RelativeLayout) findViewById(R.id.setting_extrabonus_item);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_item);
		messageCountView = (TextView) findViewById(R.id.setting_message_count_textview);
		sensorButton = (Button)findViewById(R.id.setting_sensor_btn);
		vibratorButton = (Button)findViewById(R.id.setting_vibrator_btn);
		
		// The app_user preferences file is private to the app. It holds the isSensor and
		// isVibrator flags that onClick writes and loadPreferences reads.
		preferences = getSharedPreferences("app_user", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
	}
	
	/**
	 * The count label is blanked on every resume. A new SettingMessageCountTask runs only for a
	 * logged-in user, so the count is fetched again each time the screen returns.
	 */
	@Override
	protected void onResume() {
	
		messageCountView.setText("");
		if(OpUtil.currentUser == null)
		{
			messageCountView.setText("");
		}
		else
		{			
			
			loadTask = new SettingMessageCountTask(this);
			loadTask.execute();
			
		}
		super.onResume();
	}
	
	/**
	 * Chooses the label for the on or off state; onClick calls it after each toggle.
	 */
	private void setToggleText(Button button, boolean param)
	{
		if(param)
		{
			button.setText("");
		}
		else
		{
			button.setText("");
		}
	}
	private void loadPreferences()
	{
		// A missing key defaults to true, so both features start enabled until the user turns them
		// off.
		OpUtil.sensorEnabled = preferences.getBoolean("isSensor", true);
		OpUtil.vibratorEnabled = preferences.getBoolean("isVibrator", true);
		
		if(!OpUtil.sensorEnabled)
			sensorButton.setText("");
		else
			sensorButton.setText("");
		if(!OpUtil.vibratorEnabled)
			vibratorButton.setText("");
		else
			vibratorButton.setText("");
	}
	/**
	 * 绑定事件
	 */
	private void bindListeners()
	{
		suggestLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		extraLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		sensorButton.setOnClickListener(this);
		vibratorButton.setOnClickListener(this);
	}
	
	/**
	 * 打开站内消息功能
	 */
	private void openStationMessage()
	{
		Intent messageIntent = new Intent(this, StationMessageActivity.class);
		startActivity(messageIntent);
	}
}
