/*
 * Checks BetCalculator's counts for number lotteries with normal and banker picks, along with its
 * digit-play counts and bet-string formats.
 */
package com.cytadex.caipiao.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class BetCalculatorTest {

	@Test
	public void countsNormalAndDantuoBets() {
		// 7 = C(7, 6)·C(1, 1); picking only 5 when 6 are needed gives 0.
		assertEquals(7, BetCalculator.countBets(7, 1, 6, 1));
		assertEquals(0, BetCalculator.countBets(5, 1, 6, 1));
		// 6·3 = C(6, 5)·C(3, 2).
		assertEquals(6 * 3, BetCalculator.calcBetCount(6, 3, 5, 2));
		// 5·2 = C(5, 6 − 2)·C(2, 1); six bankers against six needed gives 0 on the next line.
		assertEquals(5 * 2, BetCalculator.countBetsOfThreeSets(2, 5, 2, 6, 1));
		assertEquals(0, BetCalculator.countBetsOfThreeSets(6, 5, 1, 6, 1));
		assertEquals(3 * 2 * 3, BetCalculator.calculateDltAmount(Arrays.asList("01", "02", "03", "04"),
				Arrays.asList("05", "06"), Arrays.asList("01", "02", "03"), 3904));
		// 11440 = C(16, 7).
		assertEquals(11440, BetCalculator.countBets(16, 1, 7, 1));
	}

	@Test
	public void countsDigitPlaysAndFormatsBetStrings() {
		assertEquals(8, BetCalculator.calculateBetCount(601, 2, 2, 2));
		assertEquals(4, BetCalculator.calculateBetCount(6303, 4, 0, 0));
		assertEquals(12, BetCalculator.calculateBetCount(604, 4, 0, 0));
		// The digits are expected sorted and joined without spaces.
		assertEquals("357", BetCalculator.formatNumbers(603, "7 5 3"));
		// The first two lists are expected to be joined by a comma and the last after a dash, with
		// the items inside each list separated by spaces.
		assertEquals("01 02,03 04 05 06 07-08", BetCalculator.formatNumbers(Arrays.asList("01", "02"),
				Arrays.asList("03", "04", "05", "06", "07"), Arrays.asList("08"), 502));
		// The seven picks are expected to be distinct.
		assertEquals(7, new HashSet<String>(BetCalculator.pickRandom(7, 30, true)).size());
	}
}
