// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Sports lotteries: opt "71" lists the JC matches on sale (72 football, 73 basketball), opt "10" replies
// carry the 14 matches of the SFC/RX9 issue (74/75); checks JC/SFC/RX9 bets and settles their orders.
package gateway;

import gateway.GatewayServer.Request;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SportsOps {
    static final String MATCHES_OPT = "71";
    /** Matches per day; the day's first kicks off at 12:00, then one every 45 minutes. */
    static final int MATCHES_PER_DAY = 8;
    /** Days listed from today on (one group each). */
    static final int DAYS = 3;
    /** Fixed prize of one winning SFC (all 14 right) and RX9 (all 9 picked right) note, yuan. */
    static final double SFC_PRIZE = 5000, RX9_PRIZE = 500;
    static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
    static final String[] FOOTBALL_LEAGUES = { "英超", "西甲", "意甲", "德甲", "法甲", "中超" };
    static final String[] BASKETBALL_LEAGUES = { "NBA", "CBA" };
    static final String[] TEAMS = { "红星", "蓝海", "金狮", "银鹰", "白鸽", "黑豹", "青龙", "紫荆", "绿洲", "橙光",
            "雷霆", "飓风", "山岳", "河谷", "钢铁", "火焰" };
    private static final DateTimeFormatter NO = DateTimeFormatter.BASIC_ISO_DATE;

    /** Drawn results by lottery + issueNo: football {home goals, away goals}, basketball {home, away points}. */
    private static final Map<String, int[]> RESULTS = new HashMap<String, int[]>();
    private static final Random RANDOM = new SecureRandom();

    private SportsOps() {
    }

    static void register(GatewayServer s) {
        s.register(MATCHES_OPT, r -> matchList(s, r));
        GatewayServer.Op issueInfo = s.ops.get("10");
        s.register("10", r -> withSfcMatches(s, issueInfo.handle(r)));
    }

    // ---- JC match lists ----

    /** info {lotteryId: "72"|"73"}: matches: [[match, ...] per day with matches still on sale]. */
    static JSONObject matchList(GatewayServer s, Request r) throws JSONException {
        settle(s);
        String lottery = r.info.optString("lotteryId");
        if (!lottery.equals("72") && !lottery.equals("73")) {
            return GatewayServer.fail("-1", "no match list for lottery " + lottery);
        }
        long now = Lotteries.now();
        LocalDate today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate();
        JSONArray days = new JSONArray();
        for (int d = 0; d < DAYS; d++) {
            JSONArray day = new JSONArray();
            for (JSONObject m : jcMatches(lottery, today.plusDays(d))) {
                if (m.getLong("saleEnd") > now) {
                    day.put(m);
                }
            }
            if (day.length() > 0) {
                days.put(day);
            }
        }
        return GatewayServer.ok().put("serverTime", Lotteries.format(now)).put("matches", days);
    }

    /**
     * The day's matches, the same on every call: issueNo yyyyMMdd + 3-digit seq, name (weekday + seq),
     * league, home, away, time (kick-off), saleEnd (10 minutes before), handicap, open (play types on
     * sale), odds {play type: comma-separated odds per option}.
     */
    static List<JSONObject> jcMatches(String lottery, LocalDate day) throws JSONException {
        boolean football = lottery.equals("72");
        Random random = new Random(day.toEpochDay() * 100 + Integer.parseInt(lottery));
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int seq = 1; seq <= MATCHES_PER_DAY; seq++) {
            LocalDateTime kickOff = day.atTime(12, 0).plusMinutes(45L * (seq - 1));
            long time = kickOff.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            String[] leagues = football ? FOOTBALL_LEAGUES : BASKETBALL_LEAGUES;
            int home = random.nextInt(TEAMS.length);
            int away = (home + 1 + random.nextInt(TEAMS.length - 1)) % TEAMS.length;
            int handicap = football ? random.nextInt(5) - 2 : random.nextInt(21) - 10;
            JSONObject odds = new JSONObject();
            StringBuilder open = new StringBuilder();
            String[] types = football ? new String[] { "7201", "7202", "7203", "7207" } : new String[] { "7301", "7304" };
            for (String type : types) {
                // the first match of a day is open for every play type, the others for most
                if (seq == 1 || random.nextInt(6) > 0) {
                    open.append(open.length() == 0 ? "" : ",").append(type);
                }
                odds.put(type, odds(random, optionCount(type)));
            }
            list.add(new JSONObject().put("issueNo", day.format(NO) + String.format("%03d", seq))
                    .put("name", WEEK[day.getDayOfWeek().getValue() - 1] + String.format("%03d", seq))
                    .put("week", WEEK[day.getDayOfWeek().getValue() - 1])
                    .put("league", leagues[random.nextInt(leagues.length)])
                    .put("home", TEAMS[home]).put("away", TEAMS[away])
                    .put("time", Lotteries.format(time)).put("saleEnd", time - 10 * 60 * 1000L)
                    .put("handicap", handicap).put("open", open.toString()).put("odds", odds));
        }
        return list;
    }

    /** Options per match of a play type: 胜平负 3, total goals 8 (0..7+), scores 31, basketball 2. */
    static int optionCount(String type) {
        switch (type) {
            case "7202": return 31;
            case "7203": return 8;
            case "7301": case "7304": return 2;
            default: return 3;
        }
    }

    private static String odds(Random random, int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) {
            double base = n == 2 ? 1.5 : n == 3 ? 1.8 : n == 8 ? 3 : 6;
            sb.append(k == 0 ? "" : ",").append(String.format("%.2f", base + random.nextInt(n * 100) / 100.0));
        }
        return sb.toString();
    }

    /** The drawn result of a JC match (lottery + issueNo) two hours after kick-off; null before. */
    static synchronized int[] result(String lottery, String issueNo) throws JSONException {
        JSONObject m = match(lottery, issueNo);
        if (m == null || Lotteries.now() < m.getLong("saleEnd") + (10 + 120) * 60 * 1000L) {
            return null;
        }
        int[] score = RESULTS.get(lottery + issueNo);
        if (score == null) {
            score = lottery.equals("72") ? new int[] { RANDOM.nextInt(5), RANDOM.nextInt(4) }
                    : new int[] { 80 + RANDOM.nextInt(40), 80 + RANDOM.nextInt(40) };
            RESULTS.put(lottery + issueNo, score);
        }
        return score;
    }

    static JSONObject match(String lottery, String issueNo) throws JSONException {
        if (!issueNo.matches("\\d{11}")) {
            return null;
        }
        List<JSONObject> day = jcMatches(lottery, LocalDate.parse(issueNo.substring(0, 8), NO));
        int seq = Integer.parseInt(issueNo.substring(8));
        return seq >= 1 && seq <= day.size() ? day.get(seq - 1) : null;
    }

    /** The winning option (1-based, as the client sends it) of a play type for a result. */
    static int winningOption(String type, int handicap, int[] score) {
        int home = score[0], away = score[1];
        switch (type) {
            case "7201": return Integer.compare(home + handicap, away) > 0 ? 1 : home + handicap == away ? 2 : 3;
            case "7207": return home > away ? 1 : home == away ? 2 : 3;
            case "7203": return Math.min(home + away, 7) + 1;
            case "7202": return scoreOption(home, away);
            case "7301": return home > away ? 1 : 2;
            default: return home + handicap > away ? 1 : 2; // 7304, with the handicap
        }
    }

    /** 1..31 in the client's score order: home wins 1:0..5:2, 胜其他, draws 0:0..3:3, 平其他, away wins 0:1..2:5, 负其他. */
    static int scoreOption(int home, int away) {
        String[] labels = { "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
                "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4",
                "0:5", "1:5", "2:5", "负其他" };
        String label = home + ":" + away;
        for (int k = 0; k < labels.length; k++) {
            if (labels[k].equals(label)) {
                return k + 1;
            }
        }
        return home > away ? 13 : home == away ? 18 : 31;
    }

    // ---- SFC/RX9 matches ----

    /** Adds the 14 matches of the issue on sale to the 74/75 entries of an opt 10 reply. */
    static JSONObject withSfcMatches(GatewayServer s, JSONObject reply) throws JSONException {
        settle(s);
        JSONArray infos = reply.optJSONArray("isusesInfo");
        for (int k = 0; infos != null && k < infos.length(); k++) {
            JSONObject info = infos.getJSONObject(k);
            String id = info.optString("lotteryid");
            if (id.equals("74") || id.equals("75")) {
                info.put("matches", sfcMatches(info.getString("isuseName")));
            }
        }
        return reply;
    }

    /** 14 matches of an SFC/RX9 issue (the same for both): no, league, time, home, away. */
    static JSONArray sfcMatches(String isuseName) throws JSONException {
        LocalDate day = LocalDate.parse(isuseName, NO);
        Random random = new Random(day.toEpochDay() * 100 + 74);
        JSONArray list = new JSONArray();
        for (int no = 1; no <= 14; no++) {
            int home = random.nextInt(TEAMS.length);
            int away = (home + 1 + random.nextInt(TEAMS.length - 1)) % TEAMS.length;
            list.put(new JSONObject().put("no", no)
                    .put("league", FOOTBALL_LEAGUES[random.nextInt(FOOTBALL_LEAGUES.length)])
                    .put("time", day.atTime(20, 30).plusMinutes(15L * (no - 1)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                    .put("home", TEAMS[home]).put("away", TEAMS[away]));
        }
        return list;
    }

    // ---- bets ----

    /** Checks a sports bet's numbers, count and money; null when it is right (or not a sports bet). */
    static JSONObject checkBet(String lotteryId, JSONObject info) throws JSONException {
        long notes;
        if (lotteryId.equals("72") || lotteryId.equals("73")) {
            JcBet bet = JcBet.parse(info.optString("lotteryNumber"), info.optString("flag"));
            if (bet == null) {
                return GatewayServer.fail("-1", "投注内容错误");
            }
            notes = bet.tickets().size();
            if (notes != info.optLong("betCount") || bet.multiple != info.optInt("multiple")) {
                return GatewayServer.fail("-1", "注数错误");
            }
        } else if (lotteryId.equals("74") || lotteryId.equals("75")) {
            JSONArray tickets = info.optJSONArray("lotteryNumber");
            notes = 0;
            for (int k = 0; tickets != null && k < tickets.length(); k++) {
                JSONObject t = tickets.getJSONObject(k);
                long count = sfcNotes(lotteryId, t.optString("lotteryNumber"));
                if (count == 0 || count != t.optLong("betCount")) {
                    return GatewayServer.fail("-1", "注数错误");
                }
                notes += count;
            }
            if (notes == 0 || notes != info.optLong("betCount")) {
                return GatewayServer.fail("-1", "注数错误");
            }
        } else {
            return null;
        }
        if (notes * 2 * info.optInt("multiple", 1) != info.optLong("money")) {
            return GatewayServer.fail("-1", "投注金额错误");
        }
        return null;
    }

    /** Notes of an SFC/RX9 ticket "3,10,-,..." (14 rows): product of the picks; SFC needs 14 rows, RX9 exactly 9. */
    static long sfcNotes(String lotteryId, String number) {
        String[] rows = number.split(",");
        if (rows.length != 14) {
            return 0;
        }
        long notes = 1;
        int picked = 0;
        for (String row : rows) {
            if (!row.equals("-")) {
                if (!row.matches("[310]{1,3}")) {
                    return 0;
                }
                notes *= row.length();
                picked++;
            }
        }
        return picked == (lotteryId.equals("74") ? 14 : 9) ? notes : 0;
    }

    /**
     * A parsed JC bet string "7201;[no(1,3)|no(2)];[AA1,AB1]", with dans
     * "7201;[dan(1)][no(1,3)|no(2)];[AA1];[1]"; pass codes as in the client (AA 2串1 ... BM 8串247).
     */
    static final class JcBet {
        static final String PASS = "AA2:2 AB3:3 AC3:2 AD3:23 AE4:4 AF4:3 AG4:34 AH4:2 AI4:234 AJ5:5 AK5:4 AL5:45 AM5:2 "
                + "AN5:345 AO5:23 AP5:2345 AQ6:6 AR6:5 AS6:56 AT6:2 AU6:3 AV6:456 AW6:23 AX6:3456 AY6:234 AZ6:23456 "
                + "BA7:7 BB7:6 BC7:67 BD7:5 BE7:4 BF7:234567 BG8:8 BH8:7 BI8:78 BJ8:6 BK8:5 BL8:4 BM8:2345678";
        private static final Pattern LEG = Pattern.compile("(\\d{11})\\(([\\d,]+)\\)");
        String playType;
        final List<String[]> dans = new ArrayList<String[]>();
        final List<String[]> singles = new ArrayList<String[]>();
        final List<String> codes = new ArrayList<String>();
        int multiple;

        static JcBet parse(String text, String flag) {
            String[] parts = text.split(";");
            JcBet bet = new JcBet();
            bet.playType = parts[0];
            if (parts.length < 3 || !parts[0].equals(flag)) {
                return null;
            }
            String legs = parts[1];
            int split = legs.indexOf("][");
            if (split >= 0) {
                bet.legs(legs.substring(0, split), bet.dans);
                legs = legs.substring(split + 1);
            }
            bet.legs(legs, bet.singles);
            Matcher code = Pattern.compile("([A-B][A-Z])(\\d+)").matcher(parts[2]);
            while (code.find()) {
                if (passOf(code.group(1)) == null) {
                    return null;
                }
                bet.codes.add(code.group(1));
                bet.multiple = Integer.parseInt(code.group(2));
            }
            int options = optionCount(bet.playType);
            for (List<String[]> list : java.util.Arrays.asList(bet.dans, bet.singles)) {
                for (String[] leg : list) {
                    for (int k = 1; k < leg.length; k++) {
                        int option = Integer.parseInt(leg[k]);
                        if (option < 1 || option > options) {
                            return null;
                        }
                    }
                }
            }
            boolean danCountRight = parts.length > 3 ? parts[3].equals("[" + bet.dans.size() + "]") : bet.dans.isEmpty();
            return bet.codes.isEmpty() || bet.singles.isEmpty() || !danCountRight ? null : bet;
        }

        private void legs(String text, List<String[]> into) {
            Matcher m = LEG.matcher(text);
            while (m.find()) {
                into.add((m.group(1) + "," + m.group(2)).split(","));
            }
        }

        static String passOf(String code) {
            for (String each : PASS.split(" ")) {
                if (each.startsWith(code)) {
                    return each.substring(2);
                }
            }
            return null;
        }

        /** Every ticket: for each pass code, each group of M legs holding all dans, each k of it holding all dans. */
        List<List<String[]>> tickets() {
            List<List<String[]>> tickets = new ArrayList<List<String[]>>();
            for (String code : codes) {
                String pass = passOf(code);
                int m = pass.charAt(0) - '0';
                for (List<String> group : subsets(singles.size(), m - dans.size())) {
                    for (int i = 2; i < pass.length(); i++) {
                        int k = pass.charAt(i) - '0';
                        for (List<String> inGroup : subsets(group.size(), k - dans.size())) {
                            List<String[]> legs = new ArrayList<String[]>(dans);
                            for (String idx : inGroup) {
                                legs.add(singles.get(Integer.parseInt(group.get(Integer.parseInt(idx)))));
                            }
                            expand(legs, 0, new ArrayList<String[]>(), tickets);
                        }
                    }
                }
            }
            return tickets;
        }

        /** One ticket per choice of one option per leg: entries {issueNo, option}. */
        private static void expand(List<String[]> legs, int i, List<String[]> picked, List<List<String[]>> out) {
            if (i == legs.size()) {
                out.add(new ArrayList<String[]>(picked));
                return;
            }
            for (int k = 1; k < legs.get(i).length; k++) {
                picked.add(new String[] { legs.get(i)[0], legs.get(i)[k] });
                expand(legs, i + 1, picked, out);
                picked.remove(picked.size() - 1);
            }
        }

        /** All size-k subsets of 0..n-1, as index strings. */
        private static List<List<String>> subsets(int n, int k) {
            List<List<String>> out = new ArrayList<List<String>>();
            if (k < 0 || k > n) {
                return out;
            }
            int[] idx = new int[k];
            for (int i = 0; i < k; i++) {
                idx[i] = i;
            }
            while (true) {
                List<String> s = new ArrayList<String>();
                for (int i : idx) {
                    s.add(String.valueOf(i));
                }
                out.add(s);
                int i = k - 1;
                while (i >= 0 && idx[i] == n - k + i) {
                    i--;
                }
                if (i < 0) {
                    return out;
                }
                idx[i]++;
                for (int j = i + 1; j < k; j++) {
                    idx[j] = idx[j - 1] + 1;
                }
            }
        }
    }

    // ---- settlement ----

    /** Settles open 72-75 orders whose results are all drawn: state "1", winMoney credited. */
    static void settle(GatewayServer s) throws JSONException {
        synchronized (s.store) {
            for (JSONObject scheme : s.store.schemes) {
                String lottery = scheme.optString("lotteryId");
                if (!scheme.optString("state").equals("0") || !lottery.matches("7[2-5]")) {
                    continue;
                }
                Double win = lottery.compareTo("74") < 0 ? jcWin(lottery, scheme) : sfcWin(s, lottery, scheme);
                if (win == null) {
                    continue;
                }
                win = Math.round(win * 100) / 100.0;
                scheme.put("state", "1").put("winMoney", win);
                Store.Account a = s.store.byUid(scheme.optString("uid"));
                if (win > 0 && a != null) {
                    s.store.move(a, "win", win, "中奖 " + scheme.getString("schemeId"));
                    s.store.message(a, "中奖", "方案 " + scheme.getString("schemeId") + " 中奖 " + win + " 元");
                }
            }
        }
    }

    /** Σ over winning tickets of 2 × multiple × the product of their odds; null while a result is missing. */
    private static Double jcWin(String lottery, JSONObject scheme) throws JSONException {
        JcBet bet = JcBet.parse(scheme.optString("lotteryNumber"), scheme.optString("flag"));
        if (bet == null) {
            return 0.0;
        }
        double win = 0;
        for (List<String[]> ticket : bet.tickets()) {
            double prize = 2.0 * bet.multiple;
            for (String[] leg : ticket) {
                int[] score = result(lottery, leg[0]);
                if (score == null) {
                    return null;
                }
                JSONObject m = match(lottery, leg[0]);
                int option = Integer.parseInt(leg[1]);
                if (winningOption(bet.playType, m.getInt("handicap"), score) != option) {
                    prize = 0;
                }
                prize *= Double.parseDouble(m.getJSONObject("odds").getString(bet.playType).split(",")[option - 1]);
            }
            win += prize;
        }
        return win;
    }

    /** Winning notes × the fixed prize × multiple, from the issue's draw; null before the draw. */
    private static Double sfcWin(GatewayServer s, String lottery, JSONObject scheme) throws JSONException {
        Lotteries.Lottery l = s.lotteries.get(lottery);
        long id = Long.parseLong(scheme.optString("isuseId", "0"));
        Lotteries.Issue issue = l.issue(LocalDate.ofEpochDay(id % 10000000L / 100), (int) (id % 100));
        String[] draw = s.lotteries.winNumber(issue).split(" ");
        if (draw.length != 14) {
            return null;
        }
        long winning = 0;
        JSONArray tickets = scheme.optJSONArray("lotteryNumber");
        for (int k = 0; tickets != null && k < tickets.length(); k++) {
            String[] rows = tickets.getJSONObject(k).optString("lotteryNumber").split(",");
            boolean right = rows.length == 14;
            for (int r = 0; right && r < 14; r++) {
                right = rows[r].equals("-") || rows[r].contains(draw[r]);
            }
            winning += right ? 1 : 0;
        }
        return winning * (lottery.equals("74") ? SFC_PRIZE : RX9_PRIZE) * scheme.optInt("multiple", 1);
    }
}
