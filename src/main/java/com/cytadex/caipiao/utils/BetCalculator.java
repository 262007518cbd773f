/*
 * Static counting helpers for the bet pickers. They give the number of notes a selection yields
 * for number lotteries, JC pass types, SFC and RX9 rows, and SSC or 11x5 plays, and they also make
 * random picks and ticket strings. Most results reduce to choose, a binomial coefficient, or to
 * jcCount, which reads the packed JC_PASS_TYPES table; many public methods only forward to these.
 * The shared Random is the only state.
 */
package com.cytadex.caipiao.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

// Bet counting and number helpers of the pickers
public class BetCalculator {

	// number lotteries (SSQ, DLT, QLC, FC3D/PL3, PL5/QXC)
	private static final Random RANDOM = new Random();

	/**
	 * Computes C(n,k) and returns 0 when k is negative or larger than n. Multiplying before
	 * dividing keeps every step a whole number, because c·(n-k+i) equals C(n-k+i,i)·i. For
	 * example, C(5,2) goes 1·4/1=4, then 4·5/2=10.
	 */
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

	/**
	 * Shuffles 1..n and keeps the first k, so picks never repeat. A k larger than n yields n
	 * numbers, and an n or k of 0 yields none. With pad set, 7 becomes "07".
	 */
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

	/**
	 * The same draw shifted down by one, so n=10 gives digits from 0 to 9.
	 */
	public static ArrayList<String> randomSelection(int k, int n) {
		ArrayList<String> picked = new ArrayList<String>();
		for (String s : randomNumbers(k, n, false)) {
			picked.add(String.valueOf(Integer.parseInt(s) - 1));
		}
		return picked;
	}

	/**
	 * An n of 0 or below throws IllegalArgumentException.
	 */
	public static int randomInt(int n) {
		return RANDOM.nextInt(n);
	}

	/**
	 * Only type % 100 chooses the rule. Case 2 drops the third factor when n3 is 0. Case 3 is
	 * C(n1,3), so 5 picks give 10. Case 4 counts ordered pairs, so 5 picks give 20. Unknown codes
	 * give 0.
	 */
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

	/**
	 * Counts a two-zone pick. For example, 7 front numbers with k1=6 and 2 back numbers with k2=1
	 * give 7·2=14.
	 */
	public static long countBets(int n1, int n2, int k1, int k2) {
		return choose(n1, k1) * choose(n2, k2);
	}

	public static long calcBetCount(int n1, int n2, int k1, int k2) {
		return countBets(n1, n2, k1, k2);
	}

	/**
	 * Dans appear in every note, and tuos fill the other k1-dan places. A dan count outside
	 * 1..k1-1 gives 0. For example, 2 dans, 5 tuos and 3 back numbers with k1=5 and k2=2 give
	 * C(5,3)·C(3,2)=30.
	 */
	public static long countBetsOfThreeSets(int dan, int tuo, int n2, int k1, int k2) {
		return dan >= 1 && dan <= k1 - 1 ? choose(tuo, k1 - dan) * choose(n2, k2) : 0;
	}

	public static long calcBetCountThreeSets(int dan, int tuo, int n2, int k1, int k2) {
		return countBetsOfThreeSets(dan, tuo, n2, k1, k2);
	}

	public static long countDantuoBets(int dan, int tuo, int n2, int k1, int k2) {
		return countBetsOfThreeSets(dan, tuo, n2, k1, k2);
	}

	/**
	 * Charges 2 per note. Type 502 treats red as dans with tuo; other types count a plain 6+1
	 * pick, so 7 red and 1 blue cost 14.
	 */
	public static long calculateSsqAmount(List red, List tuo, List blue, int type) {
		return 2 * (type == 502 ? countBetsOfThreeSets(red.size(), tuo.size(), blue.size(), 6, 1)
				: countBets(red.size(), blue.size(), 6, 1));
	}

	/**
	 * Types 3903 and 3904 count dan-tuo 5+2, and other types count a plain pick. Types 3902 and
	 * 3904 cost 3 per note, others 2. For example, a plain pick of 6 front and 2 back is 6 notes
	 * costing 12.
	 */
	public static long calculateDltAmount(List red, List tuo, List blue, int type) {
		long count = type == 3903 || type == 3904 ? countBetsOfThreeSets(red.size(), tuo.size(), blue.size(), 5, 2)
				: countBets(red.size(), blue.size(), 5, 2);
		return (type == 3902 || type == 3904 ? 3 : 2) * count;
	}

	/**
	 * Dan-tuo types add the tuo list after a comma, giving for example "01 02,03 04 05-06". The
	 * back list must not be null.
	 */
	public static String formatNumbers(List front, List tuo, List back, int type) {
		String s = join(front);
		if ((type == 502 || type == 3903 || type == 3904) && tuo != null && !tuo.isEmpty()) {
			s += "," + join(tuo);
		}
		return s + "-" + join(back);
	}

	/**
	 * Types ending in 03 or 04 get their digits sorted, so "3 1 2" becomes "123".
	 */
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

	// sports lotteries (JC 72/73, SFC 74, RX9 75)
	// JC pass types: code, label M串N, and the k串1 sizes whose tickets make it up
	static final String JC_PASS_TYPES = "AA2串1:2 AB3串1:3 AC3串3:2 AD3串4:23 AE4串1:4 AF4串4:3 AG4串5:34 AH4串6:2 AI4串11:234 AJ5串1:5 AK5串5:4 AL5串6:45 AM5串10:2 AN5串16:345 AO5串20:23 AP5串26:2345 AQ6串1:6 AR6串6:5 AS6串7:56 AT6串15:2 AU6串20:3 AV6串22:456 AW6串35:23 AX6串42:3456 AY6串50:234 AZ6串57:23456 BA7串1:7 BB7串7:6 BC7串8:67 BD7串21:5 BE7串35:4 BF7串120:234567 BG8串1:8 BH8串8:7 BI8串9:78 BJ8串28:6 BK8串56:5 BL8串70:4 BM8串247:2345678";

	// The k串1 sizes of a pass code ("AD") or label ("3串4"), e.g. "23"; null when unknown
	static String jcLegs(String pass) {
		for (String each : JC_PASS_TYPES.split(" ")) {
			// Each entry holds two code letters, then the label up to ':', then the leg sizes. The
			// result puts the label's first digit, M, in front, so "AD3串4:23" returns "323".
			String label = each.substring(2, each.indexOf(':'));
			if (each.startsWith(pass) || label.equals(pass)) {
				return label.charAt(0) + each.substring(each.indexOf(':') + 1);
			}
		}
		return null;
	}

	// Notes of one pass type: every M-match group that holds all dans, and in it every k-match ticket
	// (k from the pass type) that holds all dans, each ticket counting the product of its options.
	// Each list entry is one match, one character per option picked (e.g. "111").
	public static long jcCount(String pass, List danList, List list) {
		String legs = jcLegs(pass);
		int dans = danList.size();
		if (legs == null) {
			return 0;
		}
		// M is the number of matches in one group. Each leg is a single digit, so M is at most 9.
		int m = legs.charAt(0) - '0';
		long danProduct = 1;
		for (Object dan : danList) {
			// Dans appear in every ticket, so their option counts multiply the total once at the
			// end.
			danProduct *= dan.toString().length();
		}
		// e[j]: sum over j-match subsets of the singles of the product of their option counts
		long[] e = new long[list.size() + 1];
		e[0] = 1;
		for (Object match : list) {
			// Running j downward counts each match at most once per subset. For example, option
			// counts 2 and 3 give e = [1,5,6].
			for (int j = e.length - 1; j > 0; j--) {
				e[j] += e[j - 1] * match.toString().length();
			}
		}
		long total = 0;
		// The loop starts at 1 so that M is skipped.
		for (int i = 1; i < legs.length(); i++) {
			int k = legs.charAt(i) - '0';
			if (k >= dans && k - dans < e.length) {
				// Each k-match ticket with k-dans singles lies in C(remaining singles, m-k)
				// groups. For example, AD (m=3, legs 2 and 3) with no dans and three singles of
				// one option each gives e=[1,3,3,1], so the total is 3·C(1,1)+1·C(0,0)=4.
				total += e[k - dans] * choose(list.size() - (k - dans), m - k);
			}
		}
		return total * danProduct;
	}

	/**
	 * These variants build the label from n, so n=3 gives "3串1". A label that is not in the table
	 * gives 0.
	 */
	public static long calcDanAA(List danList, List list, int n) {
		return jcCount("" + n + "串1", danList, list);
	}

	public static long calcDanAH(List danList, List list, int n) {
		return jcCount("4串" + n, danList, list);
	}

	public static long calcDanAM(List danList, List list, int n) {
		return jcCount("5串" + n, danList, list);
	}

	public static long calcDanAT(List danList, List list, int n) {
		return jcCount("6串" + n, danList, list);
	}

	public static long calcDanBB(List danList, List list, int n) {
		return jcCount("7串" + n, danList, list);
	}

	public static long calcDanBH(List danList, List list, int n) {
		return jcCount("8串" + n, danList, list);
	}


	/**
	 * These variants use fixed codes, looked up by their two letters.
	 */
	public static long calcDanAC(List danList, List list) {
		return jcCount("AC", danList, list);
	}

	public static long calcDanAD(List danList, List list) {
		return jcCount("AD", danList, list);
	}

	public static long calcDanAF(List danList, List list) {
		return jcCount("AF", danList, list);
	}

	public static long calcDanAG(List danList, List list) {
		return jcCount("AG", danList, list);
	}

	public static long calcDanAK(List danList, List list) {
		return jcCount("AK", danList, list);
	}

	public static long calcDanAL(List danList, List list) {
		return jcCount("AL", danList, list);
	}

	public static long calcDanAP(List danList, List list) {
		return jcCount("AP", danList, list);
	}

	public static long calcDanAR(List danList, List list) {
		return jcCount("AR", danList, list);
	}

	public static long calcDanAS(List danList, List list) {
		return jcCount("AS", danList, list);
	}

	public static long calcDanAW(List danList, List list) {
		return jcCount("AW", danList, list);
	}

	public static long calcDanAX(List danList, List list) {
		return jcCount("AX", danList, list);
	}

	public static long calcDanAZ(List danList, List list) {
		return jcCount("AZ", danList, list);
	}

	public static long calcDanBC(List danList, List list) {
		return jcCount("BC", danList, list);
	}

	public static long calcDanBI(List danList, List list) {
		return jcCount("BI", danList, list);
	}

	/**
	 * With no dans, danProduct is 1. For example, calcAA over option counts 2, 3 and 1 gives
	 * 2·3+2·1+3·1=11.
	 */
	public static long calcAA(List list) {
		return jcCount("AA", new ArrayList(), list);
	}

	public static long calcAB(List list) {
		return jcCount("AB", new ArrayList(), list);
	}

	public static long calcAC(List list) {
		return jcCount("AC", new ArrayList(), list);
	}

	public static long calcAD(List list) {
		return jcCount("AD", new ArrayList(), list);
	}

	public static long calcAE(List list) {
		return jcCount("AE", new ArrayList(), list);
	}

	public static long calcAF(List list) {
		return jcCount("AF", new ArrayList(), list);
	}

	public static long calcAG(List list) {
		return jcCount("AG", new ArrayList(), list);
	}

	public static long calcAH(List list) {
		return jcCount("AH", new ArrayList(), list);
	}

	public static long calcAI(List list) {
		return jcCount("AI", new ArrayList(), list);
	}

	public static long calcAJ(List list) {
		return jcCount("AJ", new ArrayList(), list);
	}

	public static long calcAK(List list) {
		return jcCount("AK", new ArrayList(), list);
	}

	public static long calcAL(List list) {
		return jcCount("AL", new ArrayList(), list);
	}

	public static long calcAM(List list) {
		return jcCount("AM", new ArrayList(), list);
	}

	public static long calcAN(List list) {
		return jcCount("AN", new ArrayList(), list);
	}

	public static long calcAO(List list) {
		return jcCount("AO", new ArrayList(), list);
	}

	public static long calcAP(List list) {
		return jcCount("AP", new ArrayList(), list);
	}

	public static long calcAQ(List list) {
		return jcCount("AQ", new ArrayList(), list);
	}

	public static long calcAR(List list) {
		return jcCount("AR", new ArrayList(), list);
	}

	public static long calcAS(List list) {
		return jcCount("AS", new ArrayList(), list);
	}

	public static long calcAT(List list) {
		return jcCount("AT", new ArrayList(), list);
	}

	public static long calcAU(List list) {
		return jcCount("AU", new ArrayList(), list);
	}

	public static long calcAV(List list) {
		return jcCount("AV", new ArrayList(), list);
	}

	public static long calcAW(List list) {
		return jcCount("AW", new ArrayList(), list);
	}

	public static long calcAX(List list) {
		return jcCount("AX", new ArrayList(), list);
	}

	public static long calcAY(List list) {
		return jcCount("AY", new ArrayList(), list);
	}

	public static long calcAZ(List list) {
		return jcCount("AZ", new ArrayList(), list);
	}

	public static long calcBA(List list) {
		return jcCount("BA", new ArrayList(), list);
	}

	public static long calcBB(List list) {
		return jcCount("BB", new ArrayList(), list);
	}

	public static long calcBC(List list) {
		return jcCount("BC", new ArrayList(), list);
	}

	public static long calcBD(List list) {
		return jcCount("BD", new ArrayList(), list);
	}

	public static long calcBE(List list) {
		return jcCount("BE", new ArrayList(), list);
	}

	public static long calcBF(List list) {
		return jcCount("BF", new ArrayList(), list);
	}

	public static long calcBG(List list) {
		return jcCount("BG", new ArrayList(), list);
	}

	public static long calcBH(List list) {
		return jcCount("BH", new ArrayList(), list);
	}

	public static long calcBI(List list) {
		return jcCount("BI", new ArrayList(), list);
	}

	public static long calcBJ(List list) {
		return jcCount("BJ", new ArrayList(), list);
	}

	public static long calcBK(List list) {
		return jcCount("BK", new ArrayList(), list);
	}

	public static long calcBL(List list) {
		return jcCount("BL", new ArrayList(), list);
	}

	public static long calcBM(List list) {
		return jcCount("BM", new ArrayList(), list);
	}

	// SFC: product of the options picked per row, 0 unless all 14 rows hold a pick
	public static long sfcBetCount(Map selections) {
		return pickCount(selections, 14);
	}

	public static long calculateTotal(Map selections) {
		return sfcBetCount(selections);
	}

	// RX9: product of the options picked per row when exactly 9 rows hold a pick, else 0
	public static long rx9BetCount(Map selections) {
		return pickCount(selections, 9);
	}

	/**
	 * Null or empty rows are skipped, and each other row multiplies the count by its length. For
	 * example, 13 single picks plus one row of "310" give 3 notes for SFC. Keys are never read.
	 */
	private static long pickCount(Map selections, int rows) {
		long notes = 1;
		int picked = 0;
		for (Object value : selections.values()) {
			if (value != null && value.toString().length() > 0) {
				notes *= value.toString().length();
				picked++;
			}
		}
		return picked == rows ? notes : 0;
	}

	// The 14 rows' picks comma-joined in row order, "-" for a row without a pick, e.g. "3,10,-,..."
	public static String toBetString(Map selections) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 14; i++) {
			// Rows are looked up with Integer keys from 0 to 13.
			Object value = selections.get(i);
			sb.append(i == 0 ? "" : ",").append(value == null || value.toString().length() == 0 ? "-" : value);
		}
		return sb.toString();
	}

	// SSC and 11x5 (28, 62, 70)
	public static long combination(int n, int k) {
		return choose(n, k);
	}

	/**
	 * Sets that a type does not read may be null. Types 3 and 6 count unordered groups of 2 and 3.
	 * Type 5 counts ordered pairs, so 4 picks give 12. Types 7 and 8 multiply five sets.
	 */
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
			// Pairs with equal numbers are left out. For example, one={1,2} and two={1,2,3} give
			// 2+2=4.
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
					// The third number must differ from both others. For example, three sets of
					// {1,2,3} give 6.
					count += three.size() - (three.contains(x) ? 1 : 0) - (three.contains(y) ? 1 : 0);
				}
			}
		}
		return count;
	}

	public static long countDanTuoBets(int dan, int tuo, int k) {
		// For example, 1 dan and 4 tuos with k=3 give C(4,2)=6.
		return dan >= 1 && dan < k ? combination(tuo, k - dan) : 0;
	}
}
