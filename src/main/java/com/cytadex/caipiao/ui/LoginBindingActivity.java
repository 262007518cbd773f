/*
 * Links a third-party login, given by the "openid" and "token" extras, to a username and password
 * account with an optional phone number. onCreate binds views, reads the extras, fills the phone
 * field from the device's line number and then wires the submit button. On submit the three fields
 * are trimmed and BindingLoginTask starts only when name and password are non-empty and the
 * network is available.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.NetworkUtil;

public class LoginBindingActivity extends Activity implements View.OnClickListener {
  LoginBindingHandler handler;
  Button submitButton;
  EditText userNameInput;
  EditText passwordInput;
  EditText phoneInput;
  String openId;
  String accessToken;
  String userName;
  String password;
  String phoneNumber;
  SharedPreferences prefs;
  String stamp;
  String info;
  String opt;
  String auth;
  String deviceId;

  private void bindViews() {
    handler = new LoginBindingHandler(this);
    submitButton = (Button) findViewById(R.id.button_submit);
    userNameInput = (EditText) findViewById(R.id.edittext_username);
    passwordInput = (EditText) findViewById(R.id.edittext_password);
    phoneInput = (EditText) findViewById(R.id.edittext_telephone);
    userNameInput.setSelection(userNameInput.length());
    passwordInput.setSelection(passwordInput.length());
    phoneInput.setSelection(phoneInput.length());
    // Computed once when the screen is created and reused for each submit.
    stamp = RequestBuilder.createStamp();
    deviceId = RequestBuilder.getDeviceId(this);
  }

  private void readIntentExtras() {
    this.openId = getIntent().getStringExtra("openid");
    this.accessToken = getIntent().getStringExtra("token");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_submit:
        userName = this.userNameInput.getText().toString().trim();
        password = this.passwordInput.getText().toString().trim();
        phoneNumber = this.phoneInput.getText().toString().trim();
        // The phone number may be empty; only name and password are required. When the network is
        // unavailable the click does nothing and shows no message.
        if (!userName.equals("") && !password.equals("")) {
          if (NetworkUtil.isNetworkAvailable(this)) {
            new BindingLoginTask(this).execute(new Void[0]);
          }
          return;
        } else {
          Toast.makeText(this, "用户名或密码不可为空", Toast.LENGTH_LONG).show();
          return;
        }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_binding_accout);
    bindViews();
    readIntentExtras();
    // getLine1Number can return null when the device does not report a number.
    phoneNumber = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();

    submitButton.setOnClickListener(this);
    if (phoneNumber != null || phoneNumber != "") {
      phoneInput.setText(phoneNumber);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On the back key (code 4), LoginActivity is started again and this screen finishes before the
    // key goes to super.
    if (keyCode == 4) {
      startActivity(new Intent(this, LoginActivity.class));
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }
}
