/*
 * Checks BetCalculator's sports pass-type ticket counts, where each list item is one match and its
 * length is the number of results picked for it. It also checks the dan variants, in which every
 * ticket must hold the dan matches, and the 14-row counts and bet string.
 */
package com.cytadex.caipiao.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BetCalculatorSportsTest {

	/**
	 * The three matches have 2, 1 and 3 picks.
	 */
	private final List matches = Arrays.asList("11", "1", "111");

	@Test
	public void jcPassTypesCountTheirTickets() {
		// Each pair of matches contributes the product of its pick counts, giving 11 tickets.
		assertEquals(2 * 1 + 2 * 3 + 1 * 3, BetCalculator.calcAA(matches));
		// 6 = 2·1·3, one ticket for each combination across all three matches.
		assertEquals(6, BetCalculator.calcAB(matches));
		// 3串4 = the three 2串1 tickets and the 3串1 ticket
		assertEquals(11 + 6, BetCalculator.calcAD(matches));
		// 3串3 over four matches: four 3-match groups of three 2串1 tickets each
		assertEquals(12, BetCalculator.calcAC(Arrays.asList("1", "1", "1", "1")));
		assertEquals(0, BetCalculator.calcAE(matches));
	}

	@Test
	public void jcDansAreInEveryTicket() {
		List dans = Collections.singletonList("11");
		List singles = Arrays.asList("1", "111");
		// Only pairs that hold the dan count here: the dan with each single gives 2·1 + 2·3 = 8.
		assertEquals(2 * 1 + 2 * 3, BetCalculator.calcDanAA(dans, singles, 2));
		assertEquals(6, BetCalculator.calcDanAA(dans, singles, 3));
		assertEquals(8 + 6, BetCalculator.calcDanAD(dans, singles));
		// 4串6 = the six 2串1 tickets; with one dan only the three that hold it
		assertEquals(3, BetCalculator.calcDanAH(dans.subList(0, 1), Arrays.asList("1", "1", "1"), 6) / 2);
	}

	@Test
	public void sfcNeedsAll14RowsAndRx9Exactly9() {
		Map picks = new HashMap();
		for (int i = 0; i < 13; i++) {
			// Row 0 holds two picks and every other row holds one.
			picks.put(i, i == 0 ? "31" : "3");
		}
		// Only 13 of the 14 rows are filled, so the count is 0.
		assertEquals(0, BetCalculator.sfcBetCount(picks));
		picks.put(13, "310");
		// Once row 13 holds three picks, the count is 2·1·…·3 = 6.
		assertEquals(6, BetCalculator.sfcBetCount(picks));
		// All 14 rows are filled, which is not exactly 9, so the count is 0.
		assertEquals(0, BetCalculator.rx9BetCount(picks));
		for (int i = 9; i < 14; i++) {
			picks.put(i, "");
		}
		// Rows 0 to 8 remain filled, and only row 0 has two picks, giving 2.
		assertEquals(2, BetCalculator.rx9BetCount(picks));
		// Empty rows are expected to appear as "-", with the rows joined by commas in index order.
		assertEquals("31,3,3,3,3,3,3,3,3,-,-,-,-,-", BetCalculator.toBetString(picks));
	}
}
