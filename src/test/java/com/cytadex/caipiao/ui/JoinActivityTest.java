/*
 * Checks the co-buy screen for lottery "5". @Before makes that lottery current with its issue info
 * loaded and puts one ticket in OpUtil.recordList. submit starts the screen with a total of 10,
 * fills the share fields, confirms the alert and waits for the request to finish. One test follows
 * a funded co-buy into the gateway store and the balance; the other covers a short balance and
 * then a missing user.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JoinActivityTest extends RecordsTestBase {

	@Before
	public void pickTickets() {
		PrizePool ssq = new PrizePool();
		ssq.setName("5");
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(ssq);
		// The issue info is loaded here so the current lottery has the issue date that the stored
		// scheme's isuseId is compared with.
		OpUtil.refreshIsuseInfo("5", context);
		OpUtil.currentLottery = ssq;
		OpUtil.displayMode = 1;
		// A single ticket gives the screen something to submit; a successful co-buy empties the
		// list.
		LotteryResult ticket = new LotteryResult();
		ticket.setWinCount(501);
		ticket.setDate("01 02 03 04 05 06-07 08 09 10 11");
		ticket.setTimestamp(5);
		ticket.setDeadline(10);
		OpUtil.recordList = new ArrayList<LotteryResult>();
		OpUtil.recordList.add(ticket);
	}

	// Starts the co-buy screen as a bet screen's co-buy button does, buys `mine` shares and confirms
	private JoinActivity submit(String mine) throws Exception {
		// totalMoney is passed as a string. times_edit takes mine as the bought shares and
		// money_edit takes 2 as the assured shares, which the asserts read back as buyShare and
		// assureShare.
		Intent intent = new Intent(context, JoinActivity.class).putExtra("totalMoney", "10");
		JoinActivity a = Robolectric.buildActivity(JoinActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.times_edit)).setText(mine);
		((EditText) a.findViewById(R.id.money_edit)).setText("2");
		// The confirm click opens an alert whose positive button sends the request, and idling
		// runs what that click posted. The button becoming enabled again is taken as the request
		// having returned.
		a.findViewById(R.id.join_confirm_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> a.findViewById(R.id.join_confirm_button).isEnabled());
		return a;
	}

	@Test
	public void startingACoBuyStoresTheSchemeAndChargesBoughtAndAssuredShares() throws Exception {
		login();
		submit("3");
		JSONObject scheme = gateway.store.schemes.get(0);
		assertEquals(10, scheme.getInt("share"));
		assertEquals(3, scheme.getInt("buyShare"));
		assertEquals(2, scheme.getInt("assureShare"));
		assertEquals(OpUtil.currentLottery.getDate(), scheme.getString("isuseId"));
		// A total of 10 over 10 shares is 1 per share, so 3 bought plus 2 assured cost 5, leaving
		// 995.00 of the account's 1000.
		assertEquals("995.00", OpUtil.currentUser.getFormattedAmount());
		// On success the screen moves on to MainActivity through the application context.
		assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
		assertTrue(OpUtil.recordList.isEmpty());
	}

	@Test
	public void shortBalanceStoresNothingAndNoUserGoesToLogin() throws Exception {
		login();
		// A balance of 1 cannot cover the 5 needed, so no scheme is stored and nothing is started
		// through the application context.
		gateway.store.byUid("10001").balance = 1;
		submit("3");
		assertTrue(gateway.store.schemes.isEmpty());
		assertEquals(null, shadowOf(context).getNextStartedActivity());

		// Without a user the same submit leads to the login screen, with loginType set to join.
		OpUtil.currentUser = null;
		submit("3");
		Intent login = shadowOf(context).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("join", login.getStringExtra("loginType"));
	}
}
