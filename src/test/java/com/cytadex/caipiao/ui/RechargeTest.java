/*
 * Opens RechargeActivity as a bet would, with 20 to pay, and checks its three routes against the
 * gateway: the Alipay client's IAlixPay.Stub, a recharge card, and the web page. The Before step
 * logs in the account, whose balance starts at 1000. The stub's paid flag is static, so the test
 * that sets it puts it back in a finally block.
 */
package com.cytadex.caipiao.ui;

import static com.cytadex.caipiao.ui.AccountBindingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.android.app.IAlixPay;
import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Issue 7: recharge by Alipay, by recharge card and by web pay
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends GatewayTest {

	@Before
	public void login() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("app_user", 0).edit().putString("name", "demo").putString("pass", "123456")
				.putBoolean("isLogin", true).commit();
		OpUtil.login(app);
	}

	// Opened from a bet's "not enough balance" (-134) with the bet's money
	RechargeActivity open() {
		// money is passed as a long. The amount field shows it as 20 and the web route as 20.0.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("money", 20L);
		return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
	}

	@Test
	public void alipayAnswersUnpaidAndTheBalanceStays() throws Exception {
		RechargeActivity a = open();
		assertEquals("20", a.amountInput.getText().toString());
		a.payButton.performClick();
		// A ProgressDialog is itself an AlertDialog, so it is skipped to reach the dialog that
		// carries the payment result.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		// With the stub unpaid, the result dialog shows its code, no money is added, and the pay
		// button is enabled again for another try.
		assertEquals("6001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("1000.00", OpUtil.currentUser.getFormattedAmount());
		assertTrue(a.payButton.isEnabled());
	}

	@Test
	public void alipaySetPaidByTheTestRaisesTheBalance() throws Exception {
		IAlixPay.Stub.setPaid(true);
		try {
			RechargeActivity a = open();
			a.payButton.performClick();
			waitFor(a::isFinishing);
			// The paid stub credits the 20, so 1000 becomes 1020.
			assertEquals("1020.00", OpUtil.currentUser.getFormattedAmount());
		} finally {
			IAlixPay.Stub.setPaid(false);
		}
	}

	@Test
	public void rechargeCardCreditsOnceAndRefusesEmptyOrUsedCards() throws Exception {
		RechargeActivity a = open();
		a.findViewById(R.id.actRecharge_rb_passwordPay).performClick();
		// Paying by card with both fields empty is refused with a toast. Idling the looper lets
		// the toast show.
		a.payButton.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("卡密号不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.actRecharge_et_cardNumber, "CZ100002");
		type(a, R.id.actRecharge_et_cardPassword, "390517");
		a.payButton.performClick();
		waitFor(a::isFinishing);
		// A valid card adds 100, seen both in the app's current user and in the gateway store.
		assertEquals("1100.00", OpUtil.currentUser.getFormattedAmount());
		assertEquals(1100, gateway.store.byName("demo").balance, 0.001);

		RechargeActivity again = open();
		again.findViewById(R.id.actRecharge_rb_passwordPay).performClick();
		type(again, R.id.actRecharge_et_cardNumber, "CZ100002");
		type(again, R.id.actRecharge_et_cardPassword, "390517");
		// The same card a second time is refused and the store's balance stays at 1100, so a card
		// credits only once.
		again.payButton.performClick();
		waitFor(() -> "卡号无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1100, gateway.store.byName("demo").balance, 0.001);
	}

	@Test
	public void webPayOpensTheAlipayPageForTheUserAndAmount() {
		RechargeActivity a = open();
		a.findViewById(R.id.actRecharge_btn_alipayWap).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AlipayWebView.class.getName(), next.getComponent().getClassName());
		AlipayWebView page = Robolectric.buildActivity(AlipayWebView.class, next).setup().get();
		// AlipayWebView places its WebView as the first child of the content view. The URL it last
		// loaded names the user id and the amount.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith("Trade.aspx?uid=10001&payMoney=20.0"));
	}
}
