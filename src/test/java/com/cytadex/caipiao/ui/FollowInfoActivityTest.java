/*
 * Tests buying shares of a co-buy that another account starts before each test. That co-buy's hall
 * row for lottery 5 is put in BetCache.active and handed to FollowInfoActivity in a bundle. buy
 * types a share count and taps the check button. The tests then follow the charge to the user and
 * the gateway, and the shares left on the hall row.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.BetCache;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.Lotteries;
import gateway.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowInfoActivityTest extends RecordsTestBase {

	private TeamStats row;

	@Before
	public void otherUserStartsACoBuy() throws Exception {
		Store.Account other = gateway.store.create("other", Store.md5("secret"));
		other.balance = 100;
		// 10 bets, 20 yuan in 10 shares of 2 yuan; the initiator keeps 2
		bet(other.uid, "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10", 10, 10, 2, 0, 0);
		// With 2 of the 10 shares kept by the starter, the row begins with 8 left, and every
		// refused buy must leave it at 8.
		row = hallRow("5");
		BetCache.active.clear();
		BetCache.active.add(row);
	}

	private FollowInfoActivity buy(String shares) {
		Intent intent = new Intent(context, FollowInfoActivity.class).putExtra("bundle", bundle(row));
		FollowInfoActivity a = Robolectric.buildActivity(FollowInfoActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.multiple_input)).setText(shares);
		a.findViewById(R.id.check_button).performClick();
		return a;
	}

	@Test
	public void buyingSharesChargesTheUserAndUpdatesTheHallRow() throws Exception {
		login();
		FollowInfoActivity a = buy("3");
		waitFor(a::isFinishing);
		// Three shares at 2 each take 6 from 1000, and 8 shares less 3 leaves 5. The 50 matches 5
		// of the 10 shares taken.
		assertEquals("994.00", OpUtil.currentUser.getFormattedAmount());
		assertEquals(994.0, gateway.store.byUid("10001").balance, 0.001);
		assertEquals(5, row.getCorners());
		assertEquals(50, row.getDraws());
		assertEquals(5, hallRow("5").getCorners());
	}

	@Test
	public void tooManySharesShortBalanceAndNoUserBuyNothing() throws Exception {
		login();
		// 9 shares is more than the 8 left.
		FollowInfoActivity a = buy("9");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("方案剩余份数已不足"));

		// A balance of 1 cannot pay for one share of 2.
		gateway.store.byUid("10001").balance = 1;
		ShadowToast.reset();
		FollowInfoActivity b = buy("1");
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(8, hallRow("5").getCorners());
		assertTrue(!a.isFinishing() && !b.isFinishing());

		OpUtil.currentUser = null;
		buy("1");
		assertEquals(LoginActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCoBuyWhoseIssueHasEndedTakesNoMoreBuyers() throws Exception {
		login();
		Lotteries.offsetMillis = 24L * 3600 * 1000;
		FollowInfoActivity a = buy("3");
		boolean[] answered = new boolean[1];
		// The marker task is queued behind any work already on the serial executor, so waiting for
		// it lets that work finish before the balance is checked.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> answered[0] = true);
		waitFor(() -> answered[0]);
		assertEquals(1000.0, gateway.store.byUid("10001").balance, 0.001);
		assertEquals("1000.00", OpUtil.currentUser.getFormattedAmount());
		assertTrue(!a.isFinishing());
	}
}
