/*
 * Checks BetCalculator's bet counts for play types given as sets of picked digits, its combination
 * and banker helpers, and its random pickers. Each expected count follows from the set sizes, and
 * the random picks are checked over repeated runs for range and distinctness.
 */
package com.cytadex.caipiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class BetCalculatorHighFrequencyTest {

	private static Set<String> set(String... s) {
		return new HashSet<String>(Arrays.asList(s));
	}

	@Test
	public void sscCountsForEachPlayType() {
		// three has 3 picks, two has 2, and none is empty, so the expected counts are products of
		// these sizes: 6 = 3·2, 12 = 3·2·2 and 24 = 3·2·2·2·1.
		Set<String> three = set("1", "2", "3"), two = set("4", "5"), none = set();
		assertEquals(3, BetCalculator.countBets(three, none, none, none, none, 1));
		assertEquals(6, BetCalculator.countBets(three, two, none, none, none, 2));
		assertEquals(3, BetCalculator.countBets(three, none, none, none, none, 3));
		assertEquals(12, BetCalculator.countBets(three, two, two, none, none, 4));
		assertEquals(6, BetCalculator.countBets(three, none, none, none, none, 5));
		assertEquals(1, BetCalculator.countBets(three, none, none, none, none, 6));
		assertEquals(24, BetCalculator.countBets(three, two, two, two, set("9"), 7));
		// With the fifth set empty, the expected count is 0 even though the other four sets are
		// full.
		assertEquals(0, BetCalculator.countBets(three, two, two, two, none, 8));
	}

	@Test
	public void elevenFiveCountsSkipRepeatedNumbersAndNeedBankers() {
		assertEquals(56, BetCalculator.combination(8, 5));
		// Choosing 3 from 2 is expected to give 0 rather than fail.
		assertEquals(0, BetCalculator.combination(2, 3));
		// Of the 2·2 = 4 ordered pairs, 02-02 repeats a number, which leaves 3.
		assertEquals(3, BetCalculator.countDirectSecondBets(set("01", "02"), set("02", "03")));
		// Only 01-02-03, 01-03-02 and 02-03-01 use three different numbers, so the count is 3.
		assertEquals(3, BetCalculator.countDirectThirdBets(set("01", "02"), set("02", "03"), set("01", "02", "03")));
		// 6 = C(4, 2).
		assertEquals(6, BetCalculator.countDanTuoBets(2, 4, 4));
		// These two cases expect 0 when there are no bankers and when the bankers are as many as
		// the last argument.
		assertEquals(0, BetCalculator.countDanTuoBets(0, 4, 3));
		assertEquals(0, BetCalculator.countDanTuoBets(3, 4, 3));
	}

	@Test
	public void randomPicksAreDistinctAndInRange() {
		// The checks repeat 50 times because the picks are random and a single run could pass by
		// chance.
		for (int i = 0; i < 50; i++) {
			List<String> digits = BetCalculator.randomSelection(1, 10);
			assertTrue(digits.get(0).matches("[0-9]"));
			ArrayList<String> positions = BetCalculator.randomSelection(4, 4);
			// Picking 4 out of 4 must return each of "0" to "3" exactly once, which shows the
			// picks are distinct.
			assertEquals(set("0", "1", "2", "3"), new HashSet<String>(positions));
			ArrayList<String> balls = BetCalculator.randomNumbers(7, 11, true);
			assertEquals(7, new HashSet<String>(balls).size());
			for (String b : balls) {
				// Balls are expected to be zero-padded to two digits and to lie between 01 and 11.
				assertTrue(b, b.matches("0[1-9]|1[01]"));
			}
		}
	}
}
