/*
 * Covers the settings screens against GatewayTest's gateway: SettingActivity's unread count,
 * toggles and links, and how the shake and vibrate toggles act in the lottery 5 picker. It also
 * covers station messages and read marking, the about page, and feedback. Messages and suggestions
 * are put into or read from gateway.store, and login goes through the saved preferences. logout
 * runs after each test and clears both the current user and those preferences, so no test starts
 * logged in.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.Store;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest extends GatewayTest {

	/**
	 * The app_user preferences that login fills and logout clears.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_user", 0);

	@After
	public void logout() {
		OpUtil.currentUser = null;
		// Clearing every key also drops isSensor and isVibrator, which the toggles write to these
		// same preferences.
		prefs.edit().clear().commit();
	}

	private void login() throws Exception {
		RuntimeEnvironmentPrefs.save("demo", "123456");
		// Fails the test at once if the login is refused, rather than on a later screen.
		assertEquals("", OpUtil.login(RuntimeEnvironment.getApplication()));
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String nextStarted(Activity activity) {
		// Throws NullPointerException if nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsShowTheUnreadCountSaveTheTogglesAndOpenTheirItems() throws Exception {
		SettingActivity settings = start(SettingActivity.class, new Intent());
		// Logged out, the messages item starts a login screen tagged msg instead of the message
		// list.
		settings.findViewById(R.id.setting_message_item).performClick();
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals("msg", login.getStringExtra("loginType"));

		Store.Account demo = gateway.store.byName("demo");
		gateway.store.message(demo, "a", "one");
		gateway.store.message(demo, "b", "two");
		login();
		SettingActivity logged = start(SettingActivity.class, new Intent());
		TextView count = (TextView) logged.findViewById(R.id.setting_message_count_textview);
		// Two stored messages give an unread count of 2 once the screen has fetched it.
		waitFor(() -> "2".equals(count.getText().toString()));
		boolean sensor = OpUtil.sensorEnabled;
		logged.findViewById(R.id.setting_sensor_btn).performClick();
		// The stored key is read with the old value as its default, so if the click wrote nothing
		// the assertion fails.
		assertEquals(!sensor, prefs.getBoolean("isSensor", sensor));
		boolean vibrator = OpUtil.vibratorEnabled;
		logged.findViewById(R.id.setting_vibrator_btn).performClick();
		assertEquals(!vibrator, prefs.getBoolean("isVibrator", vibrator));
		logged.findViewById(R.id.setting_message_item).performClick();
		assertEquals(StationMessageActivity.class.getName(), nextStarted(logged));
		logged.findViewById(R.id.setting_suggest_item).performClick();
		assertEquals(SuggestActivity.class.getName(), nextStarted(logged));
		logged.findViewById(R.id.setting_about_item).performClick();
		assertEquals(SettingAbout.class.getName(), nextStarted(logged));
	}

	// Two accelerometer readings 400 ms apart, far enough apart for the pickers to take them as a shake
	private static void shake(SensorManager manager) throws Exception {
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Sleeps before each reading so the listener sees real time pass between them. The jump
		// from 0 to 30 on all three axes is the change the two readings carry.
		for (float value : new float[] {0, 30}) {
			Thread.sleep(400);
			shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {value, value, value}).build());
		}
	}

	@Test
	public void onAFreshInstallOneTapSwitchesVibrateAndShakeOffInTheSsqPicker() throws Exception {
		OpUtil.sensorEnabled = OpUtil.vibratorEnabled = false; // as a new process holds them
		LotteryData.lotteries.clear();
		MainActivity main = start(MainActivity.class, new Intent());
		// Opens the options menu popup directly and then its settings entry, so SettingActivity
		// runs while MainActivity is still live.
		main.onMenuOpened(0, null);
		main.menuPopup.getContentView().findViewById(R.id.txt_more_setting).performClick();
		SettingActivity settings = start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
		// Only the vibrator toggle is tapped at this point.
		settings.findViewById(R.id.setting_vibrator_btn).performClick();
		// Waits for the hall launched above to load before tapping lottery 5's row, found as its
		// lotteryIcons index plus one.
		waitFor(() -> !LotteryData.lotteries.isEmpty() && LotteryData.lotteries.get(0).getResult() != null);
		ListView hall = (ListView) main.findViewById(R.id.hall_list_view);
		int row = 1 + new ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("5");
		hall.performItemClick(hall.getAdapter().getView(row, null, hall), row, row);
		// Created but not started, so the accelerometer can be added to the SensorManager before
		// start and resume, which is when the picker can register for it.
		ActivityController<SelectNumberActivity> ssq = Robolectric.buildActivity(SelectNumberActivity.class, shadowOf(main).getNextStartedActivity()).create();
		SensorManager manager = (SensorManager) ssq.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ssq.start().resume().visible();
		shake(manager);
		// In this toggle state a shake picks six first-area numbers and the vibrator stays off.
		assertEquals(6, NumberGridAdapter2.selectedFirst.size());
		assertFalse(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		// The picker is stopped while the sensor toggle is tapped, then restarted and resumed.
		// Afterwards a shake leaves no first-area number selected.
		ssq.pause().stop();
		settings.findViewById(R.id.setting_sensor_btn).performClick();
		ssq.restart().resume();
		shake(manager);
		assertEquals(0, NumberGridAdapter2.selectedFirst.size());
	}

	@Test
	public void stationMessagesListTheAccountsMessagesAndOpeningOneMarksItRead() throws Exception {
		Store.Account demo = gateway.store.byName("demo");
		gateway.store.message(demo, "old", "read already");
		// The first message is marked read in the store itself, so only the second counts as
		// unread.
		gateway.store.messages.get(0).put("read", true);
		gateway.store.message(demo, "new", "not read yet");
		login();
		StationMessageActivity messages = start(StationMessageActivity.class, new Intent());
		ListView list = (ListView) messages.findViewById(R.id.station_message_listview);
		// Both messages are listed, newest first. The unread one is drawn fake-bold and the read
		// one is not.
		waitFor(() -> messages.messageAdapter.getCount() == 2);
		TextView newest = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_title);
		assertEquals("not read yet", newest.getText().toString());
		assertTrue(newest.getPaint().isFakeBoldText());
		assertFalse(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text_title)).getPaint().isFakeBoldText());

		// The left toggle narrows the list to one message.
		messages.findViewById(R.id.message_left_toggle_button).performClick();
		waitFor(() -> messages.messageAdapter.getCount() == 1);

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		MessageInfoActivity info = start(MessageInfoActivity.class, shadowOf(messages).getNextStartedActivity());
		assertEquals("new", ((TextView) info.findViewById(R.id.record_sender)).getText().toString());
		// The content is shown with three leading spaces.
		assertEquals("   not read yet", ((TextView) info.findViewById(R.id.record_content)).getText().toString());
		// The message opened is the second one stored. The gateway sets its read flag, which the
		// wait polls for.
		JSONObject stored = gateway.store.messages.get(1);
		waitFor(() -> stored.getBoolean("read"));
	}

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndOpensTheLogContactAndDisclaimer() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		main.onMenuOpened(0, null);
		main.menuPopup.getContentView().findViewById(R.id.txt_more_about).performClick();
		SettingAbout about = start(SettingAbout.class, shadowOf(main).getNextStartedActivity());
		// The installed version reads 1.0. The first update check, with nothing newer on offer,
		// only shows a toast.
		assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
		about.findViewById(R.id.about_check_update_button).performClick();
		waitFor(() -> ShadowToast.showedToast("本版本已经是最新版！"));
		// Offering 2.0 makes the check show a dialog, and the download task's URL ends in that
		// version's apk.
		gateway.offeredVersion = "2.0";
		about.findViewById(R.id.about_check_update_button).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(about.downloadTask.downloadUrl.endsWith("/download/app-2.0.apk"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		about.findViewById(R.id.about_disclaimer_button).performClick();
		// The disclaimer dialog closes on its positive button once the looper has run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		about.findViewById(R.id.about_update_content_button).performClick();
		// The update log and the contact page each open their own screen with a text view, checked
		// by its opening words.
		SettingUpdateContent log = start(SettingUpdateContent.class, shadowOf(about).getNextStartedActivity());
		assertTrue(((TextView) log.findViewById(R.id.text_viewe_content)).getText().toString().startsWith("版本 1.0"));
		about.findViewById(R.id.about_contact_button).performClick();
		SettingContactUs contact = start(SettingContactUs.class, shadowOf(about).getNextStartedActivity());
		assertTrue(((TextView) contact.findViewById(R.id.text_viewe_content)).getText().toString().startsWith("示例网络有限公司"));
	}

	@Test
	public void feedbackIsStoredAndAnEmptyOneIsRefused() throws Exception {
		SuggestActivity suggest = start(SuggestActivity.class, new Intent());
		// Submitting empty feedback shows a toast and stores nothing.
		suggest.findViewById(R.id.suggest_submit_button).performClick();
		waitFor(() -> ShadowToast.showedToast("请输入反馈内容"));
		assertTrue(gateway.store.suggestions.isEmpty());
		((EditText) suggest.findViewById(R.id.suggest_first_edit)).setText("title");
		((EditText) suggest.findViewById(R.id.suggest_second_edit)).setText("the hall is slow");
		suggest.findViewById(R.id.suggest_submit_button).performClick();
		waitFor(() -> suggest.isFinishing());
		// Once filled in, the second field's text is stored as the content and the screen
		// finishes.
		assertEquals("the hall is slow", gateway.store.suggestions.get(0).getString("content"));
	}
}
