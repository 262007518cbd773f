/*
 * Shows a username and password login form, fills it from the "app_user" preferences and submits
 * saved credentials automatically. Button clicks go to password login, registration, QQ login or a
 * background task started with the value 1. onCreate creates the Tencent instance first, then
 * binds views, then restores the saved login, so the input fields exist before they are filled.
 * Each login path runs in a task or listener built with this activity, and the trimmed
 * credentials, stamp and device id are kept in fields.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.DialogUtils;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.tencent.tauth.Tencent;

public class LoginActivity extends Activity implements View.OnClickListener {
  LoginResultHandler resultHandler;
  Tencent tencentApi;
  QqLoginTask qqLoginTask;
  AlipayLoginTask queryTask;
  private EditText userNameInput, passwordInput;
  private Button loginButton, registerButton;
  private ImageButton qqLoginButton, weiboLoginButton, thirdPartyLoginButton;
  String userName, password;
  String info, auth, opt;
  String stamp, deviceId;
  SharedPreferences prefs;
  private Intent registerIntent;
  String lastLoginType;
  ThirdPartyLoginListener loginCallback;
  ProgressDialog progressDialog = null;
  String logTag = "loginTag";
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread.
   */
  final Handler mainHandler = new Handler(Looper.getMainLooper());
  String statusMessage = "";
  /**
   * Final and set only in the constructor, so it is always 1.
   */
  final int loginMode;
  Handler loginHandler;

  public LoginActivity() {
    loginMode = 1;
    // Created at construction, before onCreate, so it exists before any view or task does.
    loginHandler = new LoginMessageHandler(this);
  }

  /**
   * The password is restored only when "isLogin" is true. Otherwise savedPassword stays "" and
   * automatic login is skipped. For example, with isLogin false and name "a", the name field shows
   * "a", the password field is left alone and doLogin is not called. The null checks cover the
   * null defaults passed to getString.
   */
  private void restoreSavedLogin() {
    boolean autoLogin = false;
    prefs = getSharedPreferences("app_user", MODE_PRIVATE);
    String savedName = "";
    if (prefs.contains("isLogin")) {
      autoLogin = prefs.getBoolean("isLogin", false);
    }
    if (prefs.contains("name")) {
      savedName = prefs.getString("name", null);
    }
    String savedPassword = "";
    if (autoLogin) {
      if (prefs.contains("pass")) {
        savedPassword = prefs.getString("pass", null);
      }
      passwordInput.setText(savedPassword);
    }
    userNameInput.setText(savedName);
    // Log in automatically with saved credentials unless the account is being changed
    if (savedPassword != null && savedName != null
        && !"".equals(savedName) && !"".equals(savedPassword)
        && !"genggai".equals(getIntent().getStringExtra("loginType"))) {
      doLogin();
    }
  }

  private void bindViews() {
    loginCallback = new ThirdPartyLoginListener(this);
    resultHandler = new LoginResultHandler(this);
    userNameInput = (EditText) findViewById(R.id.login_username);
    passwordInput = (EditText) findViewById(R.id.login_password);
    loginButton = (Button) findViewById(R.id.button_login);
    registerButton = (Button) findViewById(R.id.button_register);
    qqLoginButton = (ImageButton) findViewById(R.id.button_qq_login);
    weiboLoginButton = (ImageButton) findViewById(R.id.button_sina_login);
    thirdPartyLoginButton = (ImageButton) findViewById(R.id.button_other_login);
    // The stamp and device id are computed once per creation and reused for every login attempt on
    // this screen.
    stamp = RequestBuilder.createStamp();
    deviceId = RequestBuilder.getDeviceId(this);
  }

  private void setupListeners() {
    // Places the cursor at the end of any text restored into the fields.
    userNameInput.setSelection(userNameInput.length());
    passwordInput.setSelection(passwordInput.length());
    loginButton.setOnClickListener(this);
    registerButton.setOnClickListener(this);
    qqLoginButton.setOnClickListener(this);
    weiboLoginButton.setOnClickListener(this);
    thirdPartyLoginButton.setOnClickListener(this);
  }

  /**
   * Reads both fields trimmed and checks them in order: empty name, then empty password, then
   * network. LoginTask starts only when all three pass, so at most one message is shown per
   * attempt. The trimmed values stay in fields after this method returns.
   */
  private void doLogin() {
    userName = userNameInput.getText().toString().trim();
    password = passwordInput.getText().toString().trim();
    if (userName.length() == 0) {
      MessageToast.makeText(this, "用户名不能为空").show();
    } else if (password.length() == 0) {
      MessageToast.makeText(this, "密码不能为空").show();
    } else if (NetworkUtil.isNetworkAvailable(this)) {
      new LoginTask(this).execute(new Void[0]);
    } else {
      MessageToast.makeText(this, "网络异常,登陆失败").show();
    }
  }

  private void doQQLogin() {
    // Kept in a field so dismissProgress can close it later.
    progressDialog = DialogUtils.showProgressDialog(this, null, "加载中....", true, true);
    Log.d("doQQLogin", "调用QQ登陆组件");
    QqLoginListener qqListener = new QqLoginListener(this);
    // Depends on tencentApi having been created in onCreate.
    tencentApi.login(this, "all", qqListener);
  }

  private void doWeiboLogin() {}

  private void startThirdPartyLogin() {
    queryTask = new AlipayLoginTask(this);
    queryTask.execute(new Integer[] { Integer.valueOf(1) });
  }

  /**
   * Builds key="value" pairs joined by "&", each value wrapped in double quotes, for example
   * partner="…"&app_id="…" and so on through notify_url.
   */
  final String buildAlipayRequest() {
    StringBuilder alipayParams = new StringBuilder();
    alipayParams.append("partner=\"").append("YOUR_ALIPAY_PARTNER_ID")
        .append("\"&app_id=\"").append("YOUR_ALIPAY_APP_ID")
        .append("\"&app_name=\"").append("mc")
        .append("\"&biz_type=\"").append("trust_login")
        .append("\"&notify_url=\"").append("http://notify.example/Findex.jsp")
        .append("\"");
    return new String(alipayParams);
  }

  private void openRegister() {
    registerIntent = new Intent(this, RegisterActivity.class);
    startActivity(registerIntent);
    // Finishing removes this screen, so pressing back from registration does not return here.
    finish();
  }

  /**
   * Guards against a dialog never created, when no QQ login has started, and one already closed.
   */
  final void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_login:
        doLogin();
        break;
      case R.id.button_register:
        openRegister();
        break;
      case R.id.button_qq_login:
        doQQLogin();
        break;
      case R.id.button_sina_login:
        doWeiboLogin();
        break;
      case R.id.button_other_login:
        startThirdPartyLogin();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_login);
    tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    bindViews();
    restoreSavedLogin();
    setupListeners();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key code 4 is the back key. With no "loginType" extra, MainActivity is opened; otherwise
    // this screen just finishes. In both cases the key is still passed to super.
    if (keyCode == 4) {
      if (getIntent().getStringExtra("loginType") == null) {
        startActivity(new Intent(this, MainActivity.class));
      } else {
        finish();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Replaces the stored intent, so later getIntent calls, such as the "loginType" checks, see
    // the newest extras.
    setIntent(intent);
    super.onNewIntent(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
