/*
 * Drives the login, register and QQ-binding screens in Robolectric against the test gateway
 * inherited from GatewayTest. Each test types into fields, clicks buttons, then waits until the
 * asynchronous replies finish an activity or raise a toast. Every test starts logged out, with the
 * static current user and the "app_user" preferences cleared, so an account saved or logged in by
 * one test never carries into the next. Screens are chained by building the next activity from the
 * intent the previous one started, since Robolectric launches nothing on its own.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.account.WithdrawalController;
import com.cytadex.caipiao.utils.OpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends GatewayTest {

	/**
	 * Runs both before and after each test. commit() writes synchronously, so the cleared
	 * preferences are in place before the next activity reads them for an automatic login.
	 */
	@Before
	@After
	public void logout() {
		OpUtil.currentUser = null;
		RuntimeEnvironment.getApplication().getSharedPreferences("app_user", 0).edit().clear().commit();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views exist and its
	 * start-up work has begun before the test types anything.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Throws ClassCastException if the id does not belong to an EditText.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void theAccountTabLogsInSavesTheAccountAndShowsTheAccountCentre() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Waits for the hall's initial load to finish, so that load is not still running while the
		// login happens.
		waitFor(() -> !LotteryData.lotteries.isEmpty() && LotteryData.lotteries.get(0).getResult() != null);
		// With no user logged in, the zoushi button starts LoginActivity instead of showing the
		// account centre, and that started intent is built into the login screen.
		main.findViewById(R.id.zoushi).performClick();
		LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
		// Main is paused and stopped while login is in front, as on a device, so that restarting
		// it below runs its return handling.
		controller.pause().stop();
		type(login, R.id.login_username, "demo");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.button_login).performClick();
		waitFor(() -> login.isFinishing());
		// The logged-in user's name is the account id "10001", while the preferences keep the
		// typed name "demo" for the next automatic login.
		assertEquals("10001", OpUtil.currentUser.getName());
		assertEquals("demo", RuntimeEnvironment.getApplication().getSharedPreferences("app_user", 0).getString("name", ""));
		// Coming back to main must put the account centre in the display area, now that a user
		// exists.
		controller.restart().resume();
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.layout_main_display) instanceof WithdrawalController);
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		login.findViewById(R.id.button_login).performClick();
		// The first two refusals are checked at once, so they come from checks that run on the
		// main thread before any request. The wrong password needs waitFor because it is refused
		// by the gateway's reply.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username, "demo");
		login.findViewById(R.id.button_login).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password, "wrong");
		login.findViewById(R.id.button_login).performClick();
		waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
		// A refused login leaves no user and keeps the screen open for another try.
		assertNull(OpUtil.currentUser);
		assertFalse(login.isFinishing());
	}

	@Test
	public void aSavedAccountLogsInAtOnceUnlessTheAccountIsBeingSwitched() throws Exception {
		RuntimeEnvironmentPrefs.save("demo", "123456");
		// With loginType "genggai" the saved account only fills in the username. Idling the main
		// looper runs any posted work, and still nobody is logged in.
		LoginActivity switching = start(LoginActivity.class, new Intent().putExtra("loginType", "genggai"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("demo", ((EditText) switching.findViewById(R.id.login_username)).getText().toString());
		assertNull(OpUtil.currentUser);
		// With loginType "msg" the saved account logs in by itself and the screen closes.
		LoginActivity fromSettings = start(LoginActivity.class, new Intent().putExtra("loginType", "msg"));
		waitFor(() -> fromSettings.isFinishing());
		assertEquals("demo", OpUtil.currentUser.getCode());
	}

	@Test
	public void registerCreatesTheAccountAndLogsItInButATakenNameIsRefused() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// The register button closes the login screen immediately and starts the register screen.
		login.findViewById(R.id.button_register).performClick();
		assertTrue(login.isFinishing());
		RegisterActivity register = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
		type(register, R.id.reg_et_name, "demo");
		type(register, R.id.reg_et_pass, "pw1");
		type(register, R.id.reg_et_rePass, "pw1");
		register.findViewById(R.id.reg_btn_reg).performClick();
		// "demo" already exists in the gateway's store, so registering it is refused and nobody is
		// logged in.
		waitFor(() -> ShadowToast.showedToast("用户名已被注册"));
		assertNull(OpUtil.currentUser);
		type(register, R.id.reg_et_name, "newbie");
		register.findViewById(R.id.reg_btn_reg).performClick();
		// Only a successful registration closes the screen. It also logs the new account in and
		// saves its password under "pass".
		waitFor(() -> register.isFinishing());
		assertEquals("newbie", OpUtil.currentUser.getCode());
		assertEquals("pw1", RuntimeEnvironment.getApplication().getSharedPreferences("app_user", 0).getString("pass", ""));
	}

	@Test
	public void anUnboundQqAccountIsBoundToAnAccountAndThenLogsIn() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		login.findViewById(R.id.button_qq_login).performClick();
		// The QQ button's outcome is asynchronous, so the test waits for any started activity
		// before taking it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent bindIntent = shadowOf(login).getNextStartedActivity();
		// A QQ account with no binding goes to the binding screen and stays logged out.
		assertEquals(LoginBindingActivity.class.getName(), bindIntent.getComponent().getClassName());
		assertNull(OpUtil.currentUser);

		// The phone number is read only with the phone-state permission that the manifest asks for
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(app.getPackageManager()
				.checkPermission(Manifest.permission.READ_PHONE_STATE, app.getPackageName()) == PackageManager.PERMISSION_GRANTED);
		LoginBindingActivity binding = start(LoginBindingActivity.class, bindIntent);
		type(binding, R.id.edittext_username, "demo");
		type(binding, R.id.edittext_password, "bad");
		// A wrong password on the binding screen is refused the same way as on the login screen.
		binding.findViewById(R.id.button_submit).performClick();
		waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
		type(binding, R.id.edittext_password, "123456");
		type(binding, R.id.edittext_telephone, "13800000000");
		binding.findViewById(R.id.button_submit).performClick();
		waitFor(() -> binding.isFinishing());
		// The number typed on the binding screen is stored on the gateway account.
		assertEquals("13800000000", gateway.store.byName("demo").mobile);

		// Logged out again, a second QQ login finds the binding and logs straight in, even in
		// "genggai" mode.
		OpUtil.currentUser = null;
		LoginActivity again = start(LoginActivity.class, new Intent().putExtra("loginType", "genggai"));
		again.findViewById(R.id.button_qq_login).performClick();
		waitFor(() -> again.isFinishing());
		assertEquals("demo", OpUtil.currentUser.getCode());
	}
}
