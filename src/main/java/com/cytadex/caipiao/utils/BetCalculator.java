package com.cytadex.caipiao.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

// Bet counting and number helpers of the pickers
public class BetCalculator {

	// number lotteries (SSQ, DLT, QLC, FC3D/PL3, PL5/QXC)
	private static final Random RANDOM = new Random();

	private static long choose(int n, int k) {
		if (k < 0 || n < k) {
			return 0;
		}
		long c = 1;
		for (int i = 1; i <= k; i++) {
			c = c * (n - k + i) / i;
		}
		return c;
	}

	public static ArrayList<String> randomNumbers(int k, int n) {
		return randomNumbers(k, n, true);
	}

	public static ArrayList<String> randomNumbers(int k, int n, boolean pad) {
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 1; i <= n; i++) {
			all.add(i);
		}
		Collections.shuffle(all, RANDOM);
		ArrayList<String> picked = new ArrayList<String>();
		for (int i = 0; i < k && i < n; i++) {
			picked.add(pad ? String.format("%02d", all.get(i)) : String.valueOf(all.get(i)));
		}
		return picked;
	}

	public static ArrayList<String> pickRandom(int k, int n, boolean pad) {
		return randomNumbers(k, n, pad);
	}

	public static ArrayList<String> randomSelection(int k, int n) {
		ArrayList<String> picked = new ArrayList<String>();
		for (String s : randomNumbers(k, n, false)) {
			picked.add(String.valueOf(Integer.parseInt(s) - 1));
		}
		return picked;
	}

	public static int randomInt(int n) {
		return RANDOM.nextInt(n);
	}

	public static long calculateBetCount(int type, int n1, int n2, int n3) {
		switch (type % 100) {
		case 1:
			return (long) n1 * n2 * n3;
		case 2:
			return n3 == 0 ? (long) n1 * n2 : (long) n1 * n2 * n3;
		case 3:
			return choose(n1, 3);
		case 4:
			return (long) n1 * (n1 - 1);
		default:
			return 0;
		}
	}

	public static long countBets(int n1, int n2, int k1, int k2) {
		return choose(n1, k1) * choose(n2, k2);
	}

	public static long calcBetCount(int n1, int n2, int k1, int k2) {
		return countBets(n1, n2, k1, k2);
	}

	public static long countBetsOfThreeSets(int dan, int tuo, int n2, int k1, int k2) {
		return dan >= 1 && dan <= k1 - 1 ? choose(tuo, k1 - dan) * choose(n2, k2) : 0;
	}

	public static long calcBetCountThreeSets(int dan, int tuo, int n2, int k1, int k2) {
		return countBetsOfThreeSets(dan, tuo, n2, k1, k2);
	}

	public static long countDantuoBets(int dan, int tuo, int n2, int k1, int k2) {
		return countBetsOfThreeSets(dan, tuo, n2, k1, k2);
	}

	public static long calculateSsqAmount(List red, List tuo, List blue, int type) {
		return 2 * (type == 502 ? countBetsOfThreeSets(red.size(), tuo.size(), blue.size(), 6, 1)
				: countBets(red.size(), blue.size(), 6, 1));
	}

	public static long calculateDltAmount(List red, List tuo, List blue, int type) {
		long count = type == 3903 || type == 3904 ? countBetsOfThreeSets(red.size(), tuo.size(), blue.size(), 5, 2)
				: countBets(red.size(), blue.size(), 5, 2);
		return (type == 3902 || type == 3904 ? 3 : 2) * count;
	}

	public static String formatNumbers(List front, List tuo, List back, int type) {
		String s = join(front);
		if ((type == 502 || type == 3903 || type == 3904) && tuo != null && !tuo.isEmpty()) {
			s += "," + join(tuo);
		}
		return s + "-" + join(back);
	}

	public static String formatNumbers(int type, String raw) {
		String digits = raw.replace(" ", "");
		if (type % 100 == 3 || type % 100 == 4) {
			char[] c = digits.toCharArray();
			java.util.Arrays.sort(c);
			digits = new String(c);
		}
		return digits;
	}

	private static String join(List list) {
		StringBuilder sb = new StringBuilder();
		for (Object o : list) {
			sb.append(sb.length() == 0 ? "" : " ").append(o);
		}
		return sb.toString();
	}
	// end number lotteries
}
