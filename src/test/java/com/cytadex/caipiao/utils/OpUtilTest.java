/*
 * Runs OpUtil's login and issue refresh against the gateway that GatewayTest provides, using
 * Robolectric so that Context and SharedPreferences are available. loginAs stores a name and
 * password in the app_user preferences and calls OpUtil.login, which the tests expect to fill the
 * static OpUtil.currentUser. The last test stops the gateway and checks the client's error code.
 */
package com.cytadex.caipiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.model.adapters.GatewayClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpUtilTest extends GatewayTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private String loginAs(String name, String password) {
		// This is cleared first because currentUser is static and would still hold the user from
		// an earlier call.
		OpUtil.currentUser = null;
		// commit() writes synchronously, so the values are stored before login runs.
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", name).putString("pass", password).commit();
		return OpUtil.login(context);
	}

	@Test
	public void loginFillsTheUserOrReturnsTheServersError() {
		// A wrong password is expected to return the server's code "-1" and to leave no user set.
		assertEquals("-1", loginAs("demo", "wrong"));
		assertNull(OpUtil.currentUser);

		assertEquals("", loginAs("demo", "123456"));
		assertEquals("demo", OpUtil.currentUser.getCode());
		assertEquals("1000.00", OpUtil.currentUser.getFormattedAmount());
		assertEquals("123456", OpUtil.currentUser.getSerial());
	}

	@Test
	public void refreshIsuseInfoFillsIssueEndTimeAndLastDraw() {
		PrizePool ssq = new PrizePool();
		ssq.setName("5");
		PrizePool jc = new PrizePool();
		jc.setName("72");
		// lotteries is static, so it is cleared to drop entries left by other tests.
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(ssq);
		LotteryData.lotteries.add(jc);

		// Both ids go in one comma-separated call, and "" means success.
		assertEquals("", OpUtil.refreshIsuseInfo("5,72", context));
		assertFalse(ssq.getResult().isEmpty());
		// getBalance is expected to hold a time later than the current time.
		assertTrue(ssq.getBalance() > System.currentTimeMillis());
		assertTrue(ssq.getPrize().matches("(\\d\\d ){5}\\d\\d-\\d\\d"));
		assertNull(jc.getDate());
	}

	@Test
	public void gatewayClientAnswersMinus500WhenNothingListens() {
		// The gateway is stopped so that nothing answers the post; "-500" is the expected result
		// of the failed connection.
		gateway.stop();
		assertEquals("-500", GatewayClient.post(OpUtil.paramNames, new String[] {"10", "", ""}, "http://127.0.0.1:9/x"));
	}
}
