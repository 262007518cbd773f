/*
 * Tests WithdrawalActivity against the gateway store. login seeds the account's real name and
 * security question and answer. submit fills the amount, question and answer and presses submit.
 * Results are read both from the account record and from MainActivity's balance and frozen
 * figures.
 */
package com.cytadex.caipiao.ui;

import static com.cytadex.caipiao.ui.AccountBindingTest.pick;
import static com.cytadex.caipiao.ui.AccountBindingTest.text;
import static com.cytadex.caipiao.ui.AccountBindingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Issue 7: withdrawal to the bound bank card
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest extends GatewayTest {
	/**
	 * The store's account record, changed in place so the gateway sees the fields each test sets.
	 */
	Store.Account demo;
	WithdrawalActivity activity;

	@Before
	public void login() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("app_user", 0).edit().putString("name", "demo").putString("pass", "123456")
				.putBoolean("isLogin", true).commit();
		OpUtil.login(app);
		demo = gateway.store.byName("demo");
		demo.realName = "张三";
		demo.question = "您的出生地是？";
		demo.answer = "南京";
		// Built here for the refusal test. The first test replaces it with the one MainActivity
		// starts.
		activity = Robolectric.setupActivity(WithdrawalActivity.class);
	}

	void submit(String money, String answer) {
		type(activity, R.id.withdrawal_amount_edit, money);
		pick(activity, R.id.withdrawal_question_text, "您的出生地是？");
		type(activity, R.id.withdrawal_answer_edit, answer);
		activity.findViewById(R.id.withdrawal_submit_button).performClick();
	}

	@Test
	public void withdrawalMovesTheAmountFromBalanceToFreeze() throws Exception {
		// A bound card is required, since without one the request is refused, as the second test
		// shows.
		demo.bankCard = "6225880112345678";
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.layout_main_display) instanceof LotteryData);
		// This click brings up the account figures, and idling the looper lets them show before
		// being read.
		main.get().findViewById(R.id.zoushi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1000.00", text(main.get(), R.id.center_balance));
		main.get().findViewById(R.id.center_withdrawal).performClick();
		activity = Robolectric.buildActivity(WithdrawalActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
		// Stopping main and restarting it after the withdrawal makes it show the balance again.
		main.pause().stop();
		submit("100", "南京");
		waitFor(activity::isFinishing);
		main.restart().resume();
		// 100 moves from balance to freeze: 1000 − 100 = 900.
		assertEquals("900.00", text(main.get(), R.id.center_balance));
		assertEquals("100.00", text(main.get(), R.id.center_freeze));
		assertEquals(900, demo.balance, 0.001);
		assertEquals(100, demo.freeze, 0.001);
	}

	@Test
	public void withdrawalIsRefusedWithoutABankCardOrWithAWrongAnswer() throws Exception {
		submit("100", "南京");
		waitFor(() -> "请完善银行卡信息，开户名未绑定".equals(ShadowToast.getTextOfLatestToast()));
		demo.bankCard = "6225880112345678";
		// With a card bound, the wrong answer is refused. The answer field is emptied, the screen
		// stays open and the balance is untouched.
		submit("100", "北京");
		waitFor(() -> "安全问题或答案不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(activity, R.id.withdrawal_answer_edit));
		assertFalse(activity.isFinishing());
		assertEquals(1000, demo.balance, 0.001);
	}
}
