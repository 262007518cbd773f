// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// The play rules of SSC (28) and 11-choose-5 (62, JiangXi 70): the bet count of a ticket, or -1 when its numbers break the rule.
package gateway;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HighFrequencyRules {

    private HighFrequencyRules() {
    }

    static boolean covers(String lotteryId) {
        return lotteryId.equals("28") || lotteryId.equals("62") || lotteryId.equals("70");
    }

    /** Ticket numbers: rows split by ",", SSC digits run together ("13,57", "大单,小"), 11x5 numbers "01 05". */
    static long count(String lotteryId, int playType, String number) {
        if (!String.valueOf(playType / 100).equals(lotteryId)) {
            return -1;
        }
        String[] parts = number.split(",", -1);
        List<Set<String>> rows = new ArrayList<Set<String>>();
        for (String part : parts) {
            Set<String> row = lotteryId.equals("28") ? symbols(part, playType == 2804 ? "大小单双" : "0123456789")
                    : balls(part);
            if (row == null || row.isEmpty()) {
                return -1;
            }
            rows.add(row);
        }
        return lotteryId.equals("28") ? ssc(playType, rows) : elevenFive(playType % 100, rows);
    }

    private static long ssc(int playType, List<Set<String>> rows) {
        int n = rows.get(0).size();
        switch (playType) {
            case 2803:
                return rows.size() == 1 || rows.size() == 2 || rows.size() == 3 || rows.size() == 5 ? product(rows) : -1;
            case 2805:
                return rows.size() == 5 ? product(rows) : -1;
            case 2804:
                return rows.size() == 2 ? product(rows) : -1;
            case 2806:
                return rows.size() == 1 ? positive(choose(n, 2)) : -1;
            case 2811:
                return rows.size() == 1 ? positive((long) n * (n - 1)) : -1;
            case 2812:
                return rows.size() == 1 ? positive(choose(n, 3)) : -1;
            default:
                return -1;
        }
    }

    private static long elevenFive(int type, List<Set<String>> rows) {
        if (type >= 1 && type <= 8 || type == 11 || type == 12) {
            int k = type <= 8 ? type : type - 9;
            return rows.size() == 1 ? positive(choose(rows.get(0).size(), k)) : -1;
        }
        if (type == 9 || type == 10) {
            if (rows.size() != type - 7) {
                return -1;
            }
            return positive(ordered(rows, 0, new HashSet<String>()));
        }
        if (type >= 13 && type <= 20) {
            int k = type == 13 ? 2 : type == 14 ? 3 : type - 13;
            if (rows.size() != 2) {
                return -1;
            }
            Set<String> dan = rows.get(0);
            Set<String> tuo = rows.get(1);
            for (String d : dan) {
                if (tuo.contains(d)) {
                    return -1;
                }
            }
            return dan.size() >= 1 && dan.size() < k ? positive(choose(tuo.size(), k - dan.size())) : -1;
        }
        return -1;
    }

    /** Picks of one number per row, all different. */
    private static long ordered(List<Set<String>> rows, int from, Set<String> used) {
        if (from == rows.size()) {
            return 1;
        }
        long count = 0;
        for (String n : rows.get(from)) {
            if (used.add(n)) {
                count += ordered(rows, from + 1, used);
                used.remove(n);
            }
        }
        return count;
    }

    private static Set<String> symbols(String row, String alphabet) {
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < row.length(); i++) {
            String c = row.substring(i, i + 1);
            if (alphabet.indexOf(c) < 0 || !set.add(c)) {
                return null;
            }
        }
        return set;
    }

    private static Set<String> balls(String row) {
        Set<String> set = new HashSet<String>();
        for (String n : row.trim().split(" +")) {
            if (!n.matches("0[1-9]|1[01]") || !set.add(n)) {
                return null;
            }
        }
        return set;
    }

    private static long product(List<Set<String>> rows) {
        long p = 1;
        for (Set<String> row : rows) {
            p *= row.size();
        }
        return p;
    }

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

    private static long positive(long count) {
        return count > 0 ? count : -1;
    }
}
