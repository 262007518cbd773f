/*
 * Drives the JC basketball picker for lottery "73" end to end. @Before logs in the demo user and
 * makes current a PrizePool holding locally loaded matches. pick clicks one option per match and
 * builds the review screen from the started intent, choosePass sets a pass type in the dialog, and
 * submit waits for the gateway's scheme store to grow. Selections live in static JclqBetCaches
 * lists, which @After clears together with the current user.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.adapter.JclqBetCaches;
import com.cytadex.caipiao.utils.JcMatchLoader;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JclqTest extends GatewayTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void openHallRow() {
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", "demo").putString("pass", "123456").commit();
		OpUtil.login(context);
		PrizePool pool = new PrizePool();
		pool.setName("73");
		// The matches are loaded before the pool becomes current, so the picker can list them as
		// soon as it is built.
		pool.setMatches(JcMatchLoader.load(context, "73"));
		OpUtil.currentLottery = pool;
		OpUtil.displayMode = 1;
	}

	@After
	public void forget() {
		OpUtil.currentUser = null;
		JclqBetCaches.firstSelections.clear();
		JclqBetCaches.secondSelections.clear();
	}

	// Picks option 1 of the first matches listed for the play type and opens the review screen
	private Bet_JCLQ_Activity pick(int typeButton, int option, int count) {
		Select_jclqActivity select = Robolectric.buildActivity(Select_jclqActivity.class).setup().get();
		select.findViewById(typeButton).performClick();
		ExpandableListView list = (ExpandableListView) select.findViewById(R.id.jclq_match_list);
		JclqBetCaches adapter = (JclqBetCaches) list.getExpandableListAdapter();
		int picked = 0;
		// picked counts across groups and both loops stop at count, so three picks can span two
		// days; a list with fewer rows than count gives fewer picks.
		for (int g = 0; g < adapter.getGroupCount() && picked < count; g++) {
			for (int c = 0; c < adapter.getChildrenCount(g) && picked < count; c++, picked++) {
				// A fresh child view is built for each row with nothing to recycle, and the given
				// option inside it is clicked.
				adapter.getChildView(g, c, false, null, list).findViewById(option).performClick();
			}
		}
		select.findViewById(R.id.jclq_bet).performClick();
		// The bet button's intent is consumed here and used to build the review screen, so that
		// screen gets the picks the way the real start passes them.
		Intent intent = shadowOf(select).getNextStartedActivity();
		return Robolectric.buildActivity(Bet_JCLQ_Activity.class, intent).setup().get();
	}

	private void choosePass(Bet_JCLQ_Activity bet, int position) {
		bet.findViewById(R.id.bt_betSingle_select).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Idled so the dialog's grid has its cells before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) dialog.findViewById(R.id.check_choice1_grid);
		grid.getChildAt(position).performClick();
		dialog.findViewById(R.id.pop_bet_confirm_button).performClick();
	}

	private JSONObject submit(Bet_JCLQ_Activity bet, final int orders) throws Exception {
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		// Submission is asynchronous, and orders is the running total the store must reach in this
		// test, so the second submit waits for 2 and returns the newest scheme.
		waitFor(() -> gateway.store.schemes.size() == orders);
		return gateway.store.schemes.get(orders - 1);
	}

	@Test
	public void bothPlayTypesArePickedAndBet() throws Exception {
		Bet_JCLQ_Activity bet = pick(R.id.jclq_play_type_1, R.id.jclq_item_action, 2);
		choosePass(bet, 0);
		// Two picked matches under the first pass-type box give one note.
		assertEquals("共1注 ", ((TextView) bet.findViewById(R.id.tv_betSingle_count)).getText().toString());
		JSONObject scheme = submit(bet, 1);
		assertEquals("73", scheme.getString("lotteryId"));
		// The expected number is flag 7301 followed by two 11-digit issue numbers, each with pick
		// (1) and joined by |, then the pass field.
		assertEquals(true, scheme.getString("lotteryNumber").matches("7301;\\[\\d{11}\\(1\\)\\|\\d{11}\\(1\\)\\];\\[AA1\\]"));

		// The second play type with a different option yields flag 7304 and pick (2); orders is 2
		// because the first scheme is still stored.
		bet = pick(R.id.jclq_play_type_2, R.id.jclq_item_option_two_alt, 2);
		choosePass(bet, 0);
		scheme = submit(bet, 2);
		assertEquals(true, scheme.getString("lotteryNumber").matches("7304;\\[\\d{11}\\(2\\)\\|\\d{11}\\(2\\)\\];\\[AA1\\]"));
	}

	@Test
	public void passTypeGridKeepsItsHeightWhenAComboIsPicked() {
		// Three matches are picked so the dialog offers combinations; the check grid's fitted
		// height must survive a click in the radio grid.
		Bet_JCLQ_Activity bet = pick(R.id.jclq_play_type_1, R.id.jclq_item_action, 3);
		bet.findViewById(R.id.bt_betSingle_select).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		GridView pairs = (GridView) dialog.findViewById(R.id.check_choice1_grid);
		int fitted = pairs.getLayoutParams().height;
		((GridView) dialog.findViewById(R.id.radio_choice0_grid)).getChildAt(0).performClick();
		assertEquals(fitted, pairs.getLayoutParams().height);
	}

	@Test
	public void danMatchIsInEveryTicket() throws Exception {
		Bet_JCLQ_Activity bet = pick(R.id.jclq_play_type_1, R.id.jclq_item_action, 3);
		ListView rows = (ListView) bet.findViewById(R.id.lv_betSingle_list);
		// The third row's dan button is pressed before any pass type is chosen.
		rows.getAdapter().getView(2, null, rows).findViewById(R.id.jclq_bet_dan).performClick();
		choosePass(bet, 0);
		// With three matches and one of them dan, each ticket pairs the dan with one of the other
		// two, so there are 2 notes instead of 3.
		assertEquals("共2注 ", ((TextView) bet.findViewById(R.id.tv_betSingle_count)).getText().toString());
		JSONObject scheme = submit(bet, 1);
		String no = bet.matchAt(2).getIssueNo();
		// The dan's issue stands in its own bracket ahead of the other two, and the scheme gains a
		// trailing [1] field.
		assertEquals(true, scheme.getString("lotteryNumber").matches("7301;\\[" + no + "\\(1\\)\\]\\[\\d{11}\\(1\\)\\|\\d{11}\\(1\\)\\];\\[AA1\\];\\[1\\]"));
		assertEquals(2, scheme.getLong("betCount"));
	}
}
