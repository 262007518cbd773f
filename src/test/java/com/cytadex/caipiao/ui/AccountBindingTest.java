/*
 * Logs in as demo against each test's fresh gateway, then drives the account screens and reads
 * results both on screen and in the gateway's stored account. Real-name binding must store the
 * name and lead to bank card binding; bank card binding walks dependent pickers and is refused
 * while the account has no real name.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.ConfirmDialog;

import gateway.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Issue 6: account information, real-name binding, bank card binding
@RunWith(RobolectricTestRunner.class)
public class AccountBindingTest extends GatewayTest {
	/**
	 * The gateway's own record for demo, read after each action to see what the server stored.
	 */
	Store.Account demo;

	@Before
	public void login() {
		Context app = RuntimeEnvironment.getApplication();
		// The saved name, password and isLogin flag are in place before OpUtil.login runs; commit
		// writes them synchronously.
		app.getSharedPreferences("app_user", 0).edit().putString("name", "demo").putString("pass", "123456")
				.putBoolean("isLogin", true).commit();
		OpUtil.login(app);
		// JUnit runs GatewayTest's startGateway before this method, so the gateway and its store
		// already exist.
		demo = gateway.store.byName("demo");
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// Clicks the row of the latest picker dialog whose name is given
	static void pick(Activity a, int pickerId, String name) {
		// Clicking the field opens its picker dialog; the first row whose map has the given name
		// entry is clicked, and no match fails the test.
		a.findViewById(pickerId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.picker_list);
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(((java.util.Map) list.getItemAtPosition(i)).get("name"))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void accountInformationShowsTheUserAndOpensRealNameBinding() {
		AccountInformationActivity a = Robolectric.setupActivity(AccountInformationActivity.class);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("demo", text(a, R.id.account_user_name));
		assertEquals(View.VISIBLE, a.findViewById(R.id.account_hint).getVisibility());
		// With nothing bound yet the screen shows its hint and a toast on opening.
		assertEquals("您还没有绑定信息，请先完善信息", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.account_bind_button).performClick();
		assertEquals(IdCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void realNameBindingStoresTheNameAndConfirmOpensBankCard() throws Exception {
		IdCardActivity a = Robolectric.setupActivity(IdCardActivity.class);
		type(a, R.id.name_edit, "张三");
		type(a, R.id.id_edit, "11010519491231002X");
		a.findViewById(R.id.submit_button).performClick();
		// Submission finishes in the background, so the test waits for the confirm dialog before
		// reading the store.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertEquals("张三", demo.realName);
		// The ID number is read back through getBrand on the current user.
		assertEquals("11010519491231002X", OpUtil.currentUser.getBrand());
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("demo", ((TextView) confirm.findViewById(R.id.confirm_user_name)).getText().toString());
		confirm.findViewById(R.id.confirm_ok).performClick();
		assertEquals(BankInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		AccountInformationActivity info = Robolectric.setupActivity(AccountInformationActivity.class);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("张三", text(info, R.id.account_real_name));
		// Reopened account information shows the bound name and hides the hint.
		assertEquals(View.GONE, info.findViewById(R.id.account_hint).getVisibility());
	}

	@Test
	public void realNameBindingRefusesEmptyFieldsAndABadIdNumber() throws Exception {
		IdCardActivity a = Robolectric.setupActivity(IdCardActivity.class);
		type(a, R.id.name_edit, "张三");
		a.findViewById(R.id.submit_button).performClick();
		// An empty ID field is refused at once with a toast.
		assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.id_edit, "12345");
		a.findViewById(R.id.submit_button).performClick();
		// A malformed ID is refused by a second toast that arrives later, with no dialog shown and
		// no name stored.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", demo.realName);
	}

	@Test
	public void bankCardBindingStoresTheCardAndClosesTheBindingScreens() throws Exception {
		// The stored account gets a real name first, because bank binding is refused without one,
		// as the last test shows.
		demo.realName = "张三";
		BankInfoActivity a = Robolectric.setupActivity(BankInfoActivity.class);
		pick(a, R.id.bank_text, "招商银行");
		pick(a, R.id.province_text, "广东");
		pick(a, R.id.city_text, "深圳");
		pick(a, R.id.branch_text, "招商银行深圳支行");
		// Changing the province clears the city and branch already picked, so both must be picked
		// again.
		pick(a, R.id.province_text, "江苏");
		assertEquals("", text(a, R.id.city_text));
		assertEquals("", text(a, R.id.branch_text));
		pick(a, R.id.city_text, "南京");
		pick(a, R.id.branch_text, "招商银行南京支行");
		pick(a, R.id.card_type_text, "借记卡");
		type(a, R.id.card_number_edit, "6225880112345678");
		type(a, R.id.answer_edit, "李四");
		a.findViewById(R.id.bank_submit_button).performClick();
		// A successful binding finishes the screen; the test waits for that before reading the
		// stored card.
		waitFor(a::isFinishing);
		assertEquals("6225880112345678", demo.bankCard);
		assertEquals("招商银行", demo.bankName);
		assertEquals("李四", demo.answer);
	}

	@Test
	public void bankPickerShowsItsOptionsAndTicksThePickedOne() {
		BankInfoActivity a = Robolectric.setupActivity(BankInfoActivity.class);
		pick(a, R.id.bank_text, "招商银行");
		// Opening the picker again must show each row's name from its map and a tick only beside
		// the bank picked.
		a.findViewById(R.id.bank_text).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_list);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String name = ((TextView) row.findViewById(R.id.option_name)).getText().toString();
			assertEquals(((java.util.Map) list.getItemAtPosition(i)).get("name"), name);
			// getCreatedFromResId tells which drawable resource the row's icon background was made
			// from.
			assertEquals(name.equals("招商银行") ? R.drawable.ico_tick : R.drawable.btn_support,
					shadowOf(row.findViewById(R.id.option_icon).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void bankCardBindingShowsTheServerError() throws Exception {
		BankInfoActivity a = Robolectric.setupActivity(BankInfoActivity.class);
		// Submitting with nothing filled in is refused at once with a toast.
		a.findViewById(R.id.bank_submit_button).performClick();
		assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.bank_text, "中国银行");
		pick(a, R.id.province_text, "北京");
		pick(a, R.id.city_text, "北京");
		pick(a, R.id.branch_text, "中国银行北京支行");
		pick(a, R.id.card_type_text, "信用卡");
		type(a, R.id.card_number_edit, "6225880112345678");
		type(a, R.id.answer_edit, "李四");
		a.findViewById(R.id.bank_submit_button).performClick();
		// demo has no real name on a fresh gateway, so the server's refusal must appear as a
		// toast, the screen stays open and no card is stored.
		waitFor(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertTrue(demo.bankCard.isEmpty());
	}
}
