/*
 * About screen: shows the app's version name and offers buttons to check for updates, open the
 * update-content and contact screens, and show a disclaimer. checkUpdate fills the request fields
 * (stamp, deviceId, sign, auth) and a new AboutUpdateHandler on this activity before starting an
 * AboutUpgradeTask with it, and only starts it when the network is available.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.NetworkUtil;

public class SettingAbout extends Activity implements View.OnClickListener {
	Button checkUpdateButton;
	Button updateContentButton;
	Button contactButton;
	Button disclaimerButton;

	TextView versionText;
	public AboutUpdateHandler versionChecker;
	AppUpdater downloadTask;
	String opt;

	String info;
	
	private String deviceId;
	private String stamp;
	private String sign;
	

	String auth;
	
	String downloadUrl;
	

	/**
	 * A null negative listener just dismisses the dialog; the positive choice goes to
	 * AboutCallDialogListener.
	 */
	private void showDisclaimer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage("");
		builder.setPositiveButton("", new AboutCallDialogListener(this));
		builder.setNegativeButton("", null);
		builder.create().show();
	}

	// 显示版本号
	private void showVersion() {
		// On NameNotFoundException the trace is printed and the version text stays unchanged.
		try {
			PackageManager packmanget = getPackageManager();
			PackageInfo packinfo = packmanget.getPackageInfo(getPackageName(),
					0);
			String versionString = packinfo.versionName;
			versionText.setText(""+versionString);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call makes a new handler and recomputes the fields. The order matters: sign needs the
	 * stamp and deviceId, and auth needs sign. The fields are set even when the network check then
	 * fails.
	 */
	private void checkUpdate() {
		versionChecker = new AboutUpdateHandler(this);
		opt = "0";
		info = "";
		//用于加密的参数
		String params = "";
		String base64Params = ParamEncoder.encode(params);

		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
		sign = RequestBuilder.sign(stamp,
				deviceId, base64Params, info, "");

		auth = RequestBuilder.buildAuth(sign, stamp,
				deviceId, "");
		

		if (NetworkUtil.isNetworkAvailable(this)) {
			// The task gets this activity, so it can read the fields set above.
			new AboutUpgradeTask(this).execute(new Void[0]);
		} else {
			Toast.makeText(
					this,
					"网络不可用，请查看是否已连接网络",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_check_update_button:
			checkUpdate();
			break;
		case R.id.about_update_content_button:
			startActivity(new Intent(this, SettingUpdateContent.class));
			break;
		case R.id.about_contact_button:
			startActivity(new Intent(this, SettingContactUs.class));
			break;
		case R.id.about_disclaimer_button:
			showDisclaimer();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903090);
		
		versionText=(TextView)findViewById(R.id.about_version_text);
		
		checkUpdateButton = (Button) findViewById(R.id.about_check_update_button);
		updateContentButton = (Button) findViewById(R.id.about_update_content_button);
		contactButton = (Button) findViewById(R.id.about_contact_button);
		disclaimerButton = (Button) findViewById(R.id.about_disclaimer_button);
		checkUpdateButton.setOnClickListener(this);
		updateContentButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		disclaimerButton.setOnClickListener(this);
		
		// Runs after versionText is found, since showVersion writes into it.
		showVersion();
	}
}
