package com.cytadex.caipiao.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Bet counting and number helpers of the pickers
public class BetCalculator {

	// SSC and 11x5: counts and random picks
	public static long combination(int n, int k) {
		if (k < 0 || n < k) {
			return 0;
		}
		long c = 1;
		for (int i = 1; i <= k; i++) {
			c = c * (n - k + i) / i;
		}
		return c;
	}

	public static long countBets(Set one, Set two, Set three, Set four, Set five, int type) {
		switch (type) {
		case 1:
			return one.size();
		case 2:
			return (long) one.size() * two.size();
		case 3:
			return combination(one.size(), 2);
		case 4:
			return (long) one.size() * two.size() * three.size();
		case 5:
			return (long) one.size() * (one.size() - 1);
		case 6:
			return combination(one.size(), 3);
		case 7:
		case 8:
			return (long) one.size() * two.size() * three.size() * four.size() * five.size();
		}
		return 0;
	}

	public static long countDirectSecondBets(Set one, Set two) {
		long count = 0;
		for (Iterator a = one.iterator(); a.hasNext();) {
			Object x = a.next();
			count += two.contains(x) ? two.size() - 1 : two.size();
		}
		return count;
	}

	public static long countDirectThirdBets(Set one, Set two, Set three) {
		long count = 0;
		for (Iterator a = one.iterator(); a.hasNext();) {
			Object x = a.next();
			for (Iterator b = two.iterator(); b.hasNext();) {
				Object y = b.next();
				if (!x.equals(y)) {
					count += three.size() - (three.contains(x) ? 1 : 0) - (three.contains(y) ? 1 : 0);
				}
			}
		}
		return count;
	}

	public static long countDanTuoBets(int dan, int tuo, int k) {
		return dan >= 1 && dan < k ? combination(tuo, k - dan) : 0;
	}

	/** n different numbers of 0..max-1, as "0".."9" strings. */
	public static ArrayList<String> randomSelection(int n, int max) {
		List<String> all = new ArrayList<String>();
		for (int i = 0; i < max; i++) {
			all.add(String.valueOf(i));
		}
		Collections.shuffle(all);
		return new ArrayList<String>(all.subList(0, n));
	}

	/** n different numbers of 1..max, two digits each ("01") when padded. */
	public static ArrayList<String> randomNumbers(int n, int max, boolean padded) {
		List<String> all = new ArrayList<String>();
		for (int i = 1; i <= max; i++) {
			all.add(padded && i < 10 ? "0" + i : String.valueOf(i));
		}
		Collections.shuffle(all);
		return new ArrayList<String>(all.subList(0, n));
	}
	// end SSC and 11x5
}
