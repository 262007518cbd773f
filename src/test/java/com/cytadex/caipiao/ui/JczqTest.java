/*
 * Drives the JC football picker for lottery "72" through choosing a play type, picking matches,
 * opening the review screen, setting pass types, marking dan rows and submitting. Results are read
 * from the gateway's scheme store and from the balance of uid 10001. @Before logs in the demo user
 * and makes current a PrizePool with locally loaded matches. picked builds the selection screen
 * and clicks one option per row, pick follows its bet button to the review screen, and choose
 * ticks pass-type boxes. The picks live in MatchExpandableAdapter's static maps, which @After
 * clears together with the current user.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.adapter.MatchExpandableAdapter;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JczqTest extends GatewayTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void openHallRow() {
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", "demo").putString("pass", "123456").commit();
		OpUtil.login(context);
		PrizePool pool = new PrizePool();
		pool.setName("72");
		pool.setMatches(JcMatchLoader.load(context, "72"));
		OpUtil.currentLottery = pool;
		OpUtil.displayMode = 1;
	}

	@After
	public void forget() {
		OpUtil.currentUser = null;
		MatchExpandableAdapter.rowSelections.clear();
		MatchExpandableAdapter.columnSelections.clear();
		MatchExpandableAdapter.pickedNumbers.clear();
	}

	// Picks the first option (比分: the last, 负其他) of the first two matches listed for the play type and opens the review screen
	private Bet_JCZQ_Activity pickTwo(int typeButton) {
		return pick(typeButton, 2);
	}

	private Bet_JCZQ_Activity pick(int typeButton, int count) {
		Select_jczqActivity select = picked(typeButton, count);
		select.findViewById(R.id.jczq_bet).performClick();
		// The bet button's intent is consumed and used to build the review screen, which gets the
		// picks the way the real start passes them.
		Intent intent = shadowOf(select).getNextStartedActivity();
		return Robolectric.buildActivity(Bet_JCZQ_Activity.class, intent).setup().get();
	}

	private Select_jczqActivity picked(int typeButton, int count) {
		Select_jczqActivity select = Robolectric.buildActivity(Select_jczqActivity.class).setup().get();
		select.findViewById(typeButton).performClick();
		ExpandableListView list = (ExpandableListView) select.findViewById(R.id.jczq_match_list);
		MatchExpandableAdapter adapter = (MatchExpandableAdapter) list.getExpandableListAdapter();
		int picked = 0;
		// picked counts across day groups and both loops stop at count, so fewer rows than count
		// give fewer picks.
		for (int g = 0; g < adapter.getGroupCount() && picked < count; g++) {
			for (int c = 0; c < adapter.getChildrenCount(g) && picked < count; c++, picked++) {
				View child = adapter.getChildView(g, c, false, null, list);
				// A mode 2 row takes its pick through a dialog of check boxes, where the last box
				// is ticked and confirmed. A mode 3 row is picked by clicking its row layout, and
				// every other mode by its first option button.
				if (adapter.getMode() == 2) {
					child.findViewById(R.id.jc_match_type_submit_button).performClick();
					Dialog scores = ShadowDialog.getLatestDialog();
					LinearLayout options = (LinearLayout) scores.findViewById(R.id.score_options);
					((CheckBox) options.getChildAt(options.getChildCount() - 1)).setChecked(true);
					scores.findViewById(R.id.score_confirm).performClick();
				} else {
					child.findViewById(adapter.getMode() == 3 ? R.id.jc_match_row1_layout : R.id.jc_match_type1_button1).performClick();
				}
			}
		}
		return select;
	}

	// Checks the n串1 boxes at the given positions (2串1 first) of the pass-type dialog
	private void choose(Bet_JCZQ_Activity bet, int... boxes) {
		bet.findViewById(R.id.bt_betSingle_select).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Idled so the grid's cells exist before getChildAt; the box positions index the grid
		// directly, so box 1 is the pass type after 2串1.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) dialog.findViewById(R.id.bet_jclq_mix_number_grid);
		for (int box : boxes) {
			grid.getChildAt(box).performClick();
		}
		dialog.findViewById(R.id.dialog_sure).performClick();
	}

	@Test
	public void everyPlayTypeIsPickedAndBet() throws Exception {
		int[] buttons = { R.id.jczq_play_type_1, R.id.jczq_play_type_2, R.id.jczq_play_type_3, R.id.jczq_play_type_4 };
		// types and options line up with buttons by index: each entry is the flag the scheme must
		// carry and the pick code on each leg, 31 for the fourth play type and 1 for the rest.
		String[] types = { "7207", "7201", "7203", "7202" };
		String[] options = { "1", "1", "1", "31" };
		for (int k = 0; k < buttons.length; k++) {
			// A final copy of the running total for the lambda; the store keeps earlier schemes,
			// so after each submit it must hold k + 1.
			final int orders = k + 1;
			Bet_JCZQ_Activity bet = pickTwo(buttons[k]);
			choose(bet, 0);
			assertEquals("共1注 ", ((TextView) bet.findViewById(R.id.tv_betSingle_count)).getText().toString());
			bet.findViewById(R.id.bt_betSingle_submit).performClick();
			waitFor(() -> gateway.store.schemes.size() == orders);
			JSONObject scheme = gateway.store.schemes.get(k);
			assertEquals("72", scheme.getString("lotteryId"));
			assertEquals(types[k], scheme.getString("flag"));
			assertEquals(true, scheme.getString("lotteryNumber").matches(types[k] + ";\\[\\d{11}\\(" + options[k] + "\\)\\|\\d{11}\\(" + options[k] + "\\)\\];\\[AA1\\]"));
		}
		// Four one-note orders at 2 each leave 1000 - 8 = 992.
		assertEquals(1000 - 4 * 2, gateway.store.byUid("10001").balance, 0.001);
	}

	@Test
	public void anotherPlayTypeStartsTheCountAnewAndNeedsNewPicks() {
		Select_jczqActivity select = picked(R.id.jczq_play_type_2, 2);
		// Switching to play type 3 drops the two picks made under play type 2, so the count reads
		// zero and the bet button starts nothing.
		select.findViewById(R.id.jczq_play_type_3).performClick();
		assertEquals("你已经选择了0", ((TextView) select.findViewById(R.id.jczq_selected_count)).getText().toString());
		select.findViewById(R.id.jczq_bet).performClick();
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	@Test
	public void passTypeGridKeepsItsHeightWhenAComboIsPicked() {
		Bet_JCZQ_Activity bet = pick(R.id.jczq_play_type_1, 3);
		bet.findViewById(R.id.bt_betSingle_select).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		GridView numbers = (GridView) dialog.findViewById(R.id.bet_jclq_mix_number_grid);
		int fitted = numbers.getLayoutParams().height;
		((GridView) dialog.findViewById(R.id.bet_jclq_mix_chuan_option_grid)).getChildAt(0).performClick();
		assertEquals(fitted, numbers.getLayoutParams().height);
	}

	@Test
	public void submitNeedsPassTypeLoginAndBalance() throws Exception {
		final Bet_JCZQ_Activity bet = pickTwo(R.id.jczq_play_type_1);
		// With no pass type chosen the click only shows a toast; the button becoming enabled again
		// marks the end of that attempt.
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		waitFor(() -> bet.findViewById(R.id.bt_betSingle_submit).isEnabled());
		assertEquals("\u8bf7\u5148\u9009\u62e9\u8fc7\u5173\u65b9\u5f0f", ShadowToast.getTextOfLatestToast());
		choose(bet, 0);
		// With the pass type now set, clearing the user sends the next click to the login screen.
		OpUtil.currentUser = null;
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		waitFor(() -> shadowOf(bet).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(bet).getNextStartedActivity().getComponent().getClassName());
		// openHallRow logs the user back in. A balance of 1 is below the 2 that the one note
		// costs, so the click opens the recharge screen asking for the full 2 rather than the
		// missing 1.
		openHallRow();
		gateway.store.byUid("10001").balance = 1;
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		waitFor(() -> shadowOf(bet).peekNextStartedActivity() != null);
		Intent recharge = shadowOf(bet).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals(2L, recharge.getLongExtra("money", 0));
	}

	@Test
	public void danMatchIsPairedWithItsOwnIssue() throws Exception {
		// btn4 marks a row's match as dan; here it is the third of three.
		Bet_JCZQ_Activity bet = pick(R.id.jczq_play_type_1, 3);
		ListView rows = (ListView) bet.findViewById(R.id.lv_betSingle_list);
		rows.getAdapter().getView(2, null, rows).findViewById(R.id.three_football_btn4).performClick();
		choose(bet, 0);
		// Under 2串1 the dan pairs with each of the other two matches, giving 2 notes.
		assertEquals("共2注 ", ((TextView) bet.findViewById(R.id.tv_betSingle_count)).getText().toString());
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		waitFor(() -> gateway.store.schemes.size() == 1);
		// The dan's issue number, read from the row's MatchRecord, must stand alone in the first
		// bracket, with the other two after it.
		String no = ((MatchRecord) rows.getAdapter().getItem(2)).getIssueNo();
		assertEquals(true, gateway.store.schemes.get(0).getString("lotteryNumber")
				.matches("7207;\\[" + no + "\\(1\\)\\]\\[\\d{11}\\(1\\)\\|\\d{11}\\(1\\)\\];\\[AA1\\];\\[1\\]"));
	}

	@Test
	public void picksKeepTheirMatchesAfterARowsOnlyPickIsTakenBack() throws Exception {
		Bet_JCZQ_Activity bet = pick(R.id.jczq_play_type_1, 4);
		ListView rows = (ListView) bet.findViewById(R.id.lv_betSingle_list);
		// Row 0 loses its only pick and row 3 becomes dan, which leaves rows 1 to 3. 2串1 pairs row
		// 3 with rows 1 and 2 for 2 notes costing 4 of the 1000, and row 0's match appears nowhere
		// in the scheme.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.three_football_btn1).performClick();
		rows.getAdapter().getView(3, null, rows).findViewById(R.id.three_football_btn4).performClick();
		choose(bet, 0);
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		waitFor(() -> gateway.store.schemes.size() == 1);
		String[] no = new String[4];
		for (int row = 0; row < 4; row++) {
			no[row] = ((MatchRecord) rows.getAdapter().getItem(row)).getIssueNo();
		}
		assertEquals("7207;[" + no[3] + "(1)][" + no[1] + "(1)|" + no[2] + "(1)];[AA1];[1]",
				gateway.store.schemes.get(0).getString("lotteryNumber"));
		assertEquals(1000 - 2 * 2, gateway.store.byUid("10001").balance, 0.001);
	}

	@Test
	public void danTogglesRecountAndTheThirdDanOfThreeIsRefused() throws Exception {
		Bet_JCZQ_Activity bet = pick(R.id.jczq_play_type_1, 3);
		// Three matches under 2串1 and 3串1 give 3 pairs plus 1 triple, 4 notes. Making row 0 dan
		// keeps only the 2 pairs that include it plus the triple, so 3 notes.
		choose(bet, 0, 1);
		TextView count = (TextView) bet.findViewById(R.id.tv_betSingle_count);
		assertEquals("共4注 ", count.getText().toString());
		ListView rows = (ListView) bet.findViewById(R.id.lv_betSingle_list);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.three_football_btn4).performClick();
		assertEquals("共3注 ", count.getText().toString());
		// Rows 1 and 2 are pressed next; the press on row 2 is refused, which leaves rows 0 and 1
		// as dan.
		for (int row = 1; row < 3; row++) {
			rows.getAdapter().getView(row, null, rows).findViewById(R.id.three_football_btn4).performClick();
		}
		// the third 胆 of three is refused; two 胆 drop 2串1 and leave 3串1, one note
		assertEquals("3\u4e321", ((TextView) bet.findViewById(R.id.bt_betSingle_select)).getText().toString());
		assertEquals("共1注 ", count.getText().toString());
		// The two dan issues share the first bracket and the free match sits in the second; the
		// trailing field reads [2] where the one-dan schemes above read [1].
		bet.findViewById(R.id.bt_betSingle_submit).performClick();
		waitFor(() -> gateway.store.schemes.size() == 1);
		String[] no = new String[3];
		for (int row = 0; row < 3; row++) {
			no[row] = ((MatchRecord) rows.getAdapter().getItem(row)).getIssueNo();
		}
		assertEquals("7207;[" + no[0] + "(1)|" + no[1] + "(1)][" + no[2] + "(1)];[AB1];[2]",
				gateway.store.schemes.get(0).getString("lotteryNumber"));
	}

	@Test
	public void danOfScoreAndGoalRowsRecounts() {
		int[] buttons = { R.id.jczq_play_type_4, R.id.jczq_play_type_3 };
		int[] dans = { R.id.all_ball_choose_btn, R.id.score_btn9 };
		// The goal and score play types have dan buttons of their own; with three matches, 2串1 and
		// row 0 as dan, each gives 2 notes.
		for (int k = 0; k < 2; k++) {
			Bet_JCZQ_Activity bet = pick(buttons[k], 3);
			choose(bet, 0);
			ListView rows = (ListView) bet.findViewById(R.id.lv_betSingle_list);
			rows.getAdapter().getView(0, null, rows).findViewById(dans[k]).performClick();
			assertEquals("共2注 ", ((TextView) bet.findViewById(R.id.tv_betSingle_count)).getText().toString());
		}
	}
}
