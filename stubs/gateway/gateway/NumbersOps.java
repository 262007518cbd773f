// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Rules of the number lotteries (SSQ 5, DLT 39, QLC 13, FC3D 6, PL3 63, PL5 64, QXC 3) that opt "11" checks;
// the same check serves SSC 28 and 11x5 62/70, whose tickets HighFrequencyRules counts.
package gateway;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NumbersOps {
    static final List<String> IDS = Arrays.asList("5", "39", "13", "6", "63", "64", "3");

    private NumbersOps() {
    }

    /** null when the bet keeps its lottery's rules and is for the issue on sale, else the error reply. */
    static JSONObject check(GatewayServer s, String lotteryId, JSONObject info) throws JSONException {
        if (!IDS.contains(lotteryId) && !HighFrequencyRules.covers(lotteryId)) {
            return null;
        }
        if (!s.lotteries.get(lotteryId).current(Lotteries.now()).id.equals(info.optString("isuseId"))) {
            return GatewayServer.fail("-1", "期号已截止");
        }
        JSONArray tickets = info.optJSONArray("lotteryNumber");
        if (tickets == null || tickets.length() == 0) {
            return GatewayServer.fail("-102", "请至少选择一注");
        }
        if (tickets.length() > 5) {
            return GatewayServer.fail("-1", "投注票数不能超过5张");
        }
        int multiple = info.optInt("multiple");
        if (multiple < 1 || multiple > 999) {
            return GatewayServer.fail("-1", "倍数错误");
        }
        if ("39".equals(lotteryId)) {
            added(tickets, multiple, info.optLong("money"));
        }
        long bets = 0, money = 0;
        for (int k = 0; k < tickets.length(); k++) {
            JSONObject t = tickets.optJSONObject(k);
            int type = t.optInt("playType");
            long count = IDS.contains(lotteryId) ? count(lotteryId, type, t.optString("lotteryNumber"))
                    : HighFrequencyRules.count(lotteryId, type, t.optString("lotteryNumber"));
            long unit = type == 3902 || type == 3904 ? 3 : 2;
            if (count <= 0 || count > 10000 && IDS.contains(lotteryId) || count != t.optLong("betCount") || count * unit != t.optLong("money")) {
                return GatewayServer.fail("-1", "投注号码错误");
            }
            bets += count;
            money += count * unit;
        }
        if (bets != info.optLong("betCount") || money * multiple != info.optLong("money")) {
            return GatewayServer.fail("-1", "投注金额错误");
        }
        return null;
    }

    /** A DLT bet of 3901/3903 lines whose money is 3 元 a bet is 追加: its lines become 3902/3904 at 3 元 a bet. */
    private static void added(JSONArray tickets, int multiple, long money) throws JSONException {
        long bets = 0;
        for (int k = 0; k < tickets.length(); k++) {
            int type = tickets.getJSONObject(k).optInt("playType");
            if (type != 3901 && type != 3903) {
                return;
            }
            bets += tickets.getJSONObject(k).optLong("betCount");
        }
        for (int k = 0; bets * 3 * multiple == money && k < tickets.length(); k++) {
            JSONObject t = tickets.getJSONObject(k);
            t.put("playType", t.getInt("playType") + 1).put("money", t.optLong("betCount") * 3);
        }
    }

    /** The bets of one ticket line, 0 when it breaks the play type's rules. */
    static long count(String lotteryId, int type, String line) {
        if (type / 100 != Integer.parseInt(lotteryId)) {
            return 0;
        }
        try {
            switch (type) {
                case 501: case 502: return zones(line, type == 502, 33, 6, 16, 1);
                case 3901: case 3902: case 3903: case 3904: return zones(line, type > 3902, 35, 5, 12, 2);
                case 1301: {
                    int n = balls(line, 30).size();
                    return n >= 7 && n <= 16 ? choose(n, 7) : 0;
                }
                case 601: case 6301: return line.matches("[0-9]{3}") ? 1 : 0;
                case 602: case 6302: return line.matches("[0-9]{3}") && digits(line).size() > 1 ? 1 : 0;
                case 603: case 6303: return line.matches("[0-9]{4,10}") && digits(line).size() == line.length() ? choose(line.length(), 3) : 0;
                case 604: case 6304: return line.matches("[0-9]{2,10}") && digits(line).size() == line.length() ? line.length() * (line.length() - 1) : 0;
                case 6401: case 301: {
                    String[] pos = line.split(",");
                    long n = pos.length == (type == 6401 ? 5 : 7) ? 1 : 0;
                    for (String p : pos) {
                        n *= p.matches("[0-9]{1,10}") && digits(p).size() == p.length() ? p.length() : 0;
                    }
                    return n;
                }
                default: return 0;
            }
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "front[,tuo]-back": a normal pick of k1 (+) front and k2 (+) back, or 胆 (1..k1-1) and 拖. */
    private static long zones(String line, boolean dantuo, int max1, int k1, int max2, int k2) {
        String[] parts = line.split("-");
        Set<String> back = balls(parts[1], max2);
        if (!dantuo) {
            return choose(balls(parts[0], max1).size(), k1) * choose(back.size(), k2);
        }
        String[] front = parts[0].split(",");
        Set<String> dan = balls(front[0], max1);
        Set<String> tuo = balls(front[1], max1);
        int d = dan.size();
        dan.retainAll(tuo);
        return d >= 1 && d < k1 && dan.isEmpty() ? choose(tuo.size(), k1 - d) * choose(back.size(), k2) : 0;
    }

    /** Distinct two-digit numbers 01..max separated by spaces; throws on a bad or repeated one. */
    private static Set<String> balls(String s, int max) {
        Set<String> set = new HashSet<String>();
        for (String b : s.trim().split(" ")) {
            int n = Integer.parseInt(b);
            if (!b.matches("[0-9]{2}") || n < 1 || n > max || !set.add(b)) {
                throw new IllegalArgumentException(s);
            }
        }
        return set;
    }

    private static Set<Character> digits(String s) {
        Set<Character> set = new HashSet<Character>();
        for (char ch : s.toCharArray()) {
            set.add(ch);
        }
        return set;
    }

    static long choose(int n, int k) {
        long r = 1;
        for (int i = 1; i <= k; i++) {
            r = r * (n - k + i) / i;
        }
        return n < k ? 0 : r;
    }
}
