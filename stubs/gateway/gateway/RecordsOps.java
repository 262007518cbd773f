// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Records opts: "18" my orders, "50" my chases, "14" the co-buy hall, "12" join a co-buy, "46" a JC scheme's
// matches, "25" draw list, "49" JC results by date, "20" news list, "21" news detail.
package gateway;

import gateway.GatewayServer.Request;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecordsOps {
    static final Map<String, String> NAMES = new LinkedHashMap<String, String>();
    static {
        String[] n = { "5", "双色球", "39", "大乐透", "6", "福彩3D", "63", "排列三", "64", "排列五", "3", "七星彩", "13", "七乐彩",
                "74", "14场胜负彩", "75", "胜负彩任九", "28", "时时彩", "62", "11选5", "70", "江西11选5", "72", "竞彩足球", "73", "竞彩篮球" };
        for (int k = 0; k < n.length; k += 2) {
            NAMES.put(n[k], n[k + 1]);
        }
    }
    /**
     * Play type names in the words of the app's pickers and bet lists; 602 and 2803 add the ticket's distinct digits or
     * its rows to the key, JiangXi 11x5 (70xx) and PL3 (63xx) take those of 11x5 and FC3D.
     */
    static final Map<String, String> PLAY_NAMES = new LinkedHashMap<String, String>();
    static {
        String[] n = { "501", "普通投注", "502", "胆拖投注", "3901", "普通投注", "3902", "普通投注追加", "3903", "胆拖投注",
                "3904", "胆拖投注追加", "1301", "普通投注", "601", "直选", "6022", "组三单式", "6023", "组六单式", "603", "组六复式",
                "604", "组三复式", "6401", "直选", "301", "直选", "28031", "一星复式", "28032", "二星复式", "28033", "三星复式",
                "28035", "五星复式", "2804", "大小单双", "2805", "五星通选", "2806", "二星组选", "2811", "三星组三", "2812", "三星组六",
                "6201", "任一", "6202", "任二", "6203", "任三", "6204", "任四", "6205", "任五", "6206", "任六", "6207", "任七",
                "6208", "任八", "6209", "前二直选", "6210", "前三直选", "6211", "前二组选", "6212", "前三组选", "6213", "胆拖前二组选",
                "6214", "胆拖前三组选", "6215", "胆拖任二", "6216", "胆拖任三", "6217", "胆拖任四", "6218", "胆拖任五", "6219", "胆拖任六",
                "6220", "胆拖任七", "7201", "让球胜平负", "7202", "比分", "7203", "总进球", "7207", "胜平负", "7301", "胜负",
                "7304", "让分胜负", "7401", "胜负彩", "7501", "任选九" };
        for (int k = 0; k < n.length; k += 2) {
            PLAY_NAMES.put(n[k], n[k + 1]);
        }
    }
    /** Prize levels: name and bonus per level (level k at index k-1). */
    static final String[] LEVEL_NAMES = { "一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "六等奖", "七等奖", "八等奖", "九等奖" };
    static final double[] SSQ_BONUS = { 5000000, 100000, 3000, 200, 10, 5 };
    static final double[] DLT_BONUS = { 10000000, 100000, 10000, 3000, 300, 200, 100, 15, 5 };
    static final double[] QLC_BONUS = { 1000000, 50000, 2000, 200, 50, 10, 5 };

    private RecordsOps() {
    }

    static void register(GatewayServer s) {
        s.register("18", r -> orders(s, r));
        s.register("50", r -> chases(s, r));
        s.register("14", r -> hall(s, r));
        s.register("12", r -> join(s, r));
        s.register("46", r -> schemeMatches(s, r));
        s.register("25", r -> draws(s, r));
        s.register("49", r -> jcResults(s, r));
        s.register("20", r -> newsList(s, r));
        s.register("21", r -> newsDetail(s, r));
    }

    /** info {pageIndex, pageSize, sort}: sort 0 all my orders, 1 won, 2 awaiting the draw, 5 co-buys I joined. */
    static JSONObject orders(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        int sort = r.info.optInt("sort");
        List<JSONObject> picked = new ArrayList<JSONObject>();
        SportsOps.settle(s);
        synchronized (s.store) {
            for (int k = s.store.schemes.size() - 1; k >= 0; k--) {
                JSONObject scheme = s.store.schemes.get(k);
                settle(s, scheme);
                boolean mine = a.uid.equals(scheme.optString("uid")) || sharesOf(scheme, a.uid) > 0;
                boolean drawn = "1".equals(scheme.optString("state"));
                if (mine && (sort == 0 || sort == 1 && scheme.optDouble("winMoney") > 0 || sort == 2 && !drawn
                        || sort == 5 && scheme.optInt("share", 1) > 1 && sharesOf(scheme, a.uid) > 0)) {
                    picked.add(scheme);
                }
            }
            List<JSONObject> page = page(picked, r.info);
            JSONArray records = new JSONArray();
            for (JSONObject scheme : page) {
                records.put(record(s, scheme, a, picked.size(), picked.indexOf(scheme) + 1));
            }
            return GatewayServer.ok().put("schemeList", byDate(records, "datetime", "dateDetail"));
        }
    }

    /** info {pageIndex, pageSize}: my chase bets (several issues), newest first. */
    static JSONObject chases(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        List<JSONObject> picked = new ArrayList<JSONObject>();
        synchronized (s.store) {
            for (int k = s.store.schemes.size() - 1; k >= 0; k--) {
                JSONObject scheme = s.store.schemes.get(k);
                if (a.uid.equals(scheme.optString("uid")) && scheme.optInt("chaseCount") > 1) {
                    settle(s, scheme);
                    picked.add(scheme);
                }
            }
            JSONArray records = new JSONArray();
            for (JSONObject scheme : page(picked, r.info)) {
                records.put(new JSONObject().put("ID", scheme.getInt("schemeId"))
                        .put("ChaseDateTime", scheme.getString("time")).put("LotteryID", scheme.getString("lotteryId"))
                        .put("QuashStatus", 0).put("LotteryNumber", numbers(scheme))
                        .put("SumChaseMoney", (long) scheme.optDouble("chaseMoney"))
                        .put("SumSchemeMoney", scheme.optDouble("money")).put("WinMoneyNoWithTax", scheme.optDouble("winMoney"))
                        .put("StopWhenWinMoney", (double) scheme.optInt("flag")).put("buyed", "True")
                        .put("LotteryName", NAMES.getOrDefault(scheme.getString("lotteryId"), ""))
                        .put("UserName", scheme.getString("userName"))
                        .put("isOpened", "1".equals(scheme.optString("state")) ? "True" : "False")
                        .put("SumChaseCount", scheme.optInt("chaseCount")));
            }
            return GatewayServer.ok().put("chaseTaskDetailsList", byDate(records, "ChaseDateTime", "chaseTaskDetail"));
        }
    }

    /** info {lotteryId: "5,39,...", pageIndex, pageSize}: open co-buys with shares left whose issue is on sale, newest first. */
    static JSONObject hall(GatewayServer s, Request r) throws JSONException {
        List<String> ids = Arrays.asList(r.info.optString("lotteryId").split(","));
        List<JSONObject> picked = new ArrayList<JSONObject>();
        synchronized (s.store) {
            for (int k = s.store.schemes.size() - 1; k >= 0; k--) {
                JSONObject scheme = s.store.schemes.get(k);
                settle(s, scheme);
                if (scheme.optInt("share", 1) > 1 && surplus(scheme) > 0 && "0".equals(scheme.optString("state"))
                        && ids.contains(scheme.optString("lotteryId"))) {
                    picked.add(scheme);
                }
            }
            JSONArray records = new JSONArray();
            for (JSONObject scheme : page(picked, r.info)) {
                records.put(record(s, scheme, s.store.byUid(r.uid()), picked.size(), picked.indexOf(scheme) + 1));
            }
            return GatewayServer.ok().put("schemeList", records);
        }
    }

    /**
     * info {schemeId, share, lotteryId}: buys shares of an open co-buy; -1 once its issue has ended, -116 too few shares
     * left, -113 balance short.
     */
    static JSONObject join(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        int share = r.info.optInt("share");
        synchronized (s.store) {
            JSONObject scheme = null;
            for (JSONObject each : s.store.schemes) {
                if (each.optString("schemeId").equals(r.info.optString("schemeId"))) {
                    scheme = each;
                }
            }
            if (scheme == null || scheme.optInt("share", 1) <= 1 || share <= 0) {
                return GatewayServer.fail("-1", "方案不存在");
            }
            if (!drawOf(s, scheme, 0).isEmpty()) {
                return GatewayServer.fail("-1", "方案所在期已截止，不能参与合买");
            }
            int surplus = surplus(scheme);
            if (share > surplus) {
                return GatewayServer.fail("-116", "剩余份数不足");
            }
            double charge = scheme.optDouble("money") * share / scheme.getInt("share");
            if (a.balance < charge) {
                return GatewayServer.fail("-113", "余额不足");
            }
            if (!scheme.has("buyers")) {
                scheme.put("buyers", new JSONArray());
            }
            scheme.getJSONArray("buyers").put(new JSONObject().put("uid", a.uid).put("share", share));
            s.store.move(a, "join", -charge, "参与合买 " + scheme.getString("schemeId"));
            int left = surplus - share;
            return GatewayServer.ok().put("surplusShare", left)
                    .put("schedule", (scheme.getInt("share") - left) * 100 / scheme.getInt("share"))
                    .put("balance", a.balance).put("freeze", a.freeze);
        }
    }

    static final String[] SCORES = { "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5",
            "2:5", "负其他" };

    /** The label of option k (1-based) of a JC play type. */
    static String optionLabel(int playType, int k) {
        switch (playType) {
            case 7202: return SCORES[k - 1];
            case 7203: return k == 8 ? "7+" : String.valueOf(k - 1);
            case 7301: case 7304: return k == 1 ? "主胜" : "主负";
            default: return new String[] { "胜", "平", "负" }[k - 1];
        }
    }

    /**
     * info {schemeId}: the matches of a JC scheme's bet string ("7201;[20261214001(1,3)|...];[AA1]"), each with its
     * teams, league, kick-off, handicap, the options picked with their odds, and status 1 once its result is out.
     */
    static JSONObject schemeMatches(GatewayServer s, Request r) throws JSONException {
        JSONObject scheme = null;
        synchronized (s.store) {
            for (JSONObject each : s.store.schemes) {
                if (each.optString("schemeId").equals(r.info.optString("schemeId"))) {
                    scheme = each;
                }
            }
        }
        if (scheme == null) {
            return GatewayServer.fail("-1", "方案不存在");
        }
        String bet = scheme.optString("lotteryNumber");
        String lottery = scheme.optString("lotteryId");
        int playType = Integer.parseInt(bet.split(";")[0].trim());
        JSONArray matches = new JSONArray();
        Matcher m = Pattern.compile("(\\d{11})\\(([\\d,]+)\\)").matcher(bet);
        while (m.find()) {
            JSONObject match = SportsOps.match(lottery, m.group(1));
            if (match == null) {
                continue;
            }
            String[] odds = match.getJSONObject("odds").getString(String.valueOf(playType)).split(",");
            JSONArray choices = new JSONArray();
            JSONArray picked = new JSONArray();
            for (String k : m.group(2).split(",")) {
                choices.put(optionLabel(playType, Integer.parseInt(k)));
                picked.put(Double.parseDouble(odds[Integer.parseInt(k) - 1]));
            }
            int[] result = SportsOps.result(lottery, m.group(1));
            matches.put(new JSONObject().put("playType", playType).put("name", match.getString("name"))
                    .put("home", match.getString("home")).put("away", match.getString("away"))
                    .put("league", match.getString("league")).put("time", match.getString("time"))
                    .put("handicap", match.getInt("handicap")).put("status", result == null ? 0 : 1)
                    .put("choices", choices).put("odds", picked));
        }
        return GatewayServer.ok().put("schemeId", scheme.getString("schemeId")).put("matches", matches);
    }

    /** info {lotteryId: "72"|"73", date: "yyyy-MM-dd"}: the day's JC matches, with score, total and outcome once drawn. */
    static JSONObject jcResults(GatewayServer s, Request r) throws JSONException {
        String lottery = r.info.optString("lotteryId");
        LocalDate day;
        try {
            day = LocalDate.parse(r.info.optString("date"));
        } catch (RuntimeException e) {
            return GatewayServer.fail("-1", "日期错误");
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : SportsOps.jcMatches(lottery, day)) {
            int[] score = SportsOps.result(lottery, m.getString("issueNo"));
            String outcome = score == null ? "" : score[0] > score[1] ? "主胜" : score[0] == score[1] ? "平" : "客胜";
            list.put(new JSONObject().put("name", m.getString("name")).put("league", m.getString("league"))
                    .put("home", m.getString("home")).put("away", m.getString("away")).put("time", m.getString("time"))
                    .put("score", score == null ? "" : score[0] + ":" + score[1])
                    .put("total", score == null ? 0 : score[0] + score[1]).put("outcome", outcome));
        }
        return GatewayServer.ok().put("date", day.toString()).put("matches", list);
    }

    /** info {lotteryId, pageIndex, pageSize}: past draws with sales, pool and prize levels counted from the orders. */
    static JSONObject draws(GatewayServer s, Request r) throws JSONException {
        String lotteryId = r.info.optString("lotteryId");
        int pageIndex = Math.max(1, r.info.optInt("pageIndex", 1));
        int pageSize = Math.max(1, r.info.optInt("pageSize", 10));
        List<Lotteries.Draw> history = s.lotteries.history(lotteryId, pageIndex * pageSize);
        JSONArray list = new JSONArray();
        synchronized (s.store) {
            for (Lotteries.Draw d : history.subList(Math.min(history.size(), (pageIndex - 1) * pageSize), history.size())) {
                double sales = 0;
                int[] winners = new int[LEVEL_NAMES.length];
                int[] extra = new int[LEVEL_NAMES.length];
                double[] bonus = bonus(lotteryId);
                for (JSONObject scheme : s.store.schemes) {
                    if (lotteryId.equals(scheme.optString("lotteryId")) && played(s, scheme, d.isuseName)) {
                        sales += scheme.optDouble("money");
                        JSONArray tickets = scheme.optJSONArray("lotteryNumber");
                        for (int k = 0; tickets != null && k < tickets.length(); k++) {
                            int[] levels = levels(lotteryId, d.winNumber, tickets.getJSONObject(k).optString("lotteryNumber"));
                            int playType = tickets.getJSONObject(k).optInt("playType");
                            for (int l = 0; l < levels.length; l++) {
                                winners[l] += levels[l] * scheme.optInt("multiple", 1);
                                extra[l] += playType == 3902 || playType == 3904 ? levels[l] * scheme.optInt("multiple", 1) : 0;
                            }
                        }
                    }
                }
                JSONArray detail = new JSONArray();
                for (int l = 0; bonus != null && l < bonus.length; l++) {
                    detail.put(new JSONObject().put("bonusName", LEVEL_NAMES[l]).put("bonusValue", String.valueOf((long) bonus[l]))
                            .put("winningCount", String.valueOf(winners[l])));
                    if ("39".equals(lotteryId) && l < 6) { // DLT: the 追加 (added bet) row of levels one to six
                        detail.put(new JSONObject().put("bonusName", LEVEL_NAMES[l] + "追加")
                                .put("bonusValue", String.valueOf((long) (bonus[l] * 0.8))).put("winningCount", String.valueOf(extra[l])));
                    }
                }
                list.put(new JSONObject().put("", bonus == null ? "" : String.valueOf((long) bonus[0])).put("name", d.isuseName)
                        .put("StateUpdateTime", Lotteries.format(d.drawTime)).put("Sales", String.valueOf((long) sales))
                        .put("TotalMoney", String.valueOf((long) (sales / 2))).put("winLotteryNumber", d.winNumber.replace('-', '+'))
                        .put("WinDetail", detail));
            }
        }
        return GatewayServer.ok().put("dtWinNumberInfo", list);
    }

    /** The news: one draw notice per lottery's last draw; id is the issue id. */
    static JSONObject newsList(GatewayServer s, Request r) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : NAMES.keySet()) {
            Lotteries.Lottery l = s.lotteries.get(id);
            if (l != null) {
                list.put(article(s, l.current(Lotteries.now()).prev(), false));
            }
        }
        return GatewayServer.ok().put("infoList", list);
    }

    /** info {infoId}: one article. */
    static JSONObject newsDetail(GatewayServer s, Request r) throws JSONException {
        long id;
        try {
            id = Long.parseLong(r.info.optString("infoId"));
        } catch (NumberFormatException e) {
            return GatewayServer.fail("-1", "资讯不存在");
        }
        Lotteries.Lottery l = s.lotteries.get(String.valueOf(id / 10000000L));
        if (l == null) {
            return GatewayServer.fail("-1", "资讯不存在");
        }
        long day = id % 10000000L / 100;
        Lotteries.Issue issue = l.issue(LocalDate.ofEpochDay(day), (int) (id % 100));
        if (issue.end > Lotteries.now()) {
            return GatewayServer.fail("-1", "资讯不存在");
        }
        JSONObject article = article(s, issue, true);
        return GatewayServer.ok().put("id", article.get("id")).put("title", article.get("title"))
                .put("time", article.get("time")).put("level", article.get("level")).put("content", article.get("content"));
    }

    private static JSONObject article(GatewayServer s, Lotteries.Issue i, boolean body) throws JSONException {
        String name = NAMES.get(i.lottery.id);
        JSONObject a = new JSONObject().put("id", i.id).put("title", name + "第" + i.name + "期开奖公告")
                .put("time", Lotteries.format(i.end)).put("level", 1).put("subtitle", name);
        if (body) {
            a.put("content", "<p>" + name + "第" + i.name + "期开奖号码：<b>" + s.lotteries.winNumber(i) + "</b></p>");
        }
        return a;
    }

    /**
     * Settles a number-lottery scheme's issue once its numbers are out, adding its prize to winMoney, paid to its holders
     * by their shares; a chase settles its chaseCount issues one by one as they are drawn (settled counts them). The
     * scheme is drawn (state 1) after its last issue, or a chase's winning one when its flag is 1 (stop on a win), which
     * gives the money of the issues it leaves back to its buyer. A 追加 line (3902/3904) wins 80% more on levels one to
     * six. SportsOps settles 72-75.
     */
    static void settle(GatewayServer s, JSONObject scheme) throws JSONException {
        if ("1".equals(scheme.optString("state")) || scheme.optString("lotteryId").matches("7[2-5]")) {
            return;
        }
        int issue = scheme.optInt("settled");
        String draw = drawOf(s, scheme, issue);
        if (draw.isEmpty()) {
            return;
        }
        double[] bonus = bonus(scheme.optString("lotteryId"));
        double win = 0;
        JSONArray tickets = scheme.optJSONArray("lotteryNumber");
        for (int k = 0; bonus != null && tickets != null && k < tickets.length(); k++) {
            int[] levels = levels(scheme.optString("lotteryId"), draw, tickets.getJSONObject(k).optString("lotteryNumber"));
            int playType = tickets.getJSONObject(k).optInt("playType");
            for (int l = 0; l < levels.length && l < bonus.length; l++) {
                win += levels[l] * bonus[l] * scheme.optInt("multiple", 1) * (l < 6 && (playType == 3902 || playType == 3904) ? 1.8 : 1);
            }
        }
        boolean over = issue + 1 >= scheme.optInt("chaseCount") || win > 0 && scheme.optInt("flag") == 1;
        scheme.put("state", over ? "1" : "0").put("settled", issue + 1).put("winMoney", scheme.optDouble("winMoney") + win)
                .put("winNumber", draw.replace('-', '+'));
        List<String> holders = new ArrayList<String>();
        holders.add(scheme.optString("uid"));
        JSONArray buyers = scheme.optJSONArray("buyers");
        for (int k = 0; buyers != null && k < buyers.length(); k++) {
            if (!holders.contains(buyers.getJSONObject(k).optString("uid"))) {
                holders.add(buyers.getJSONObject(k).optString("uid"));
            }
        }
        for (String uid : holders) {
            Store.Account a = s.store.byUid(uid);
            double part = win * sharesOf(scheme, uid) / scheme.optInt("share", 1);
            if (part > 0 && a != null) {
                s.store.move(a, "win", part, "中奖 " + scheme.getString("schemeId"));
            }
        }
        if (over && issue + 1 < scheme.optInt("chaseCount")) {
            s.store.move(s.store.byUid(scheme.optString("uid")), "refund", scheme.optDouble("money")
                    * (scheme.optInt("chaseCount") - issue - 1), "追号停止退款 " + scheme.getString("schemeId"));
        }
        settle(s, scheme);
    }

    /** The drawn numbers of the issue `later` issues after the scheme's, "" while it is not drawn. */
    static String drawOf(GatewayServer s, JSONObject scheme, int later) {
        Lotteries.Issue issue = issueOf(s, scheme, later);
        return issue == null ? "" : s.lotteries.winNumber(issue);
    }

    /** Whether the scheme played the named issue: its own, or one a chase has settled. */
    static boolean played(GatewayServer s, JSONObject scheme, String isuseName) throws JSONException {
        settle(s, scheme);
        for (int k = 0; k < Math.max(1, scheme.optInt("settled")); k++) {
            if (isuseName.equals(issueOf(s, scheme, k).name)) {
                return true;
            }
        }
        return false;
    }

    /** The issue `later` issues after the scheme's, null for a scheme of no dated issue. */
    static Lotteries.Issue issueOf(GatewayServer s, JSONObject scheme, int later) {
        Lotteries.Lottery l = s.lotteries.get(scheme.optString("lotteryId"));
        String name = scheme.optString("isuseName");
        if (l == null || name.length() < 8) {
            return null;
        }
        LocalDate day = LocalDate.parse(name.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
        Lotteries.Issue issue = l.issue(day, name.length() > 8 ? Integer.parseInt(name.substring(8)) : 1);
        for (int k = 0; k < later; k++) {
            issue = issue.next();
        }
        return issue;
    }

    static double[] bonus(String lotteryId) {
        switch (lotteryId) {
            case "5": return SSQ_BONUS;
            case "39": return DLT_BONUS;
            case "13": return QLC_BONUS;
            case "6": case "63": return new double[] { 1040 };
            case "64": return new double[] { 100000 };
            case "3": return new double[] { 5000000 };
            default: return null;
        }
    }

    /**
     * How many bets of one ticket line win each level: SSQ and DLT ("reds-blues" or "bankers,drags-blues", every
     * combination), QLC (seven of the line's numbers against the seven drawn and the special one), digit games (the
     * line's digits equal the draw's).
     */
    static int[] levels(String lotteryId, String draw, String ticket) {
        int[] counts = new int[LEVEL_NAMES.length];
        String[] d = draw.split("-");
        String[] t = ticket.replace(',', ' ').split("-");
        if ("5".equals(lotteryId) || "39".equals(lotteryId)) {
            if (d.length < 2 || t.length < 2) {
                return counts;
            }
            int redPick = "5".equals(lotteryId) ? 6 : 5;
            int bluePick = "5".equals(lotteryId) ? 1 : 2;
            List<String> drawnRed = words(d[0]);
            List<String> drawnBlue = words(d[1]);
            String[] front = ticket.split("-")[0].split(",");
            List<String> bankers = front.length > 1 ? words(front[0]) : new ArrayList<String>();
            List<String> red = words(front[front.length - 1]);
            List<String> blue = words(t[1]);
            int bankerHits = hits(bankers, drawnRed);
            int redHits = hits(red, drawnRed);
            int blueHits = hits(blue, drawnBlue);
            int free = redPick - bankers.size();
            for (int rh = bankerHits; rh <= Math.min(redHits + bankerHits, redPick); rh++) {
                for (int bh = 0; bh <= Math.min(blueHits, bluePick); bh++) {
                    long bets = choose(redHits, rh - bankerHits) * choose(red.size() - redHits, free - (rh - bankerHits))
                            * choose(blueHits, bh) * choose(blue.size() - blueHits, bluePick - bh);
                    int level = "5".equals(lotteryId) ? ssqLevel(rh, bh) : dltLevel(rh, bh);
                    if (level > 0) {
                        counts[level - 1] += bets;
                    }
                }
            }
        } else if ("13".equals(lotteryId)) {
            List<String> picked = words(ticket);
            int base = hits(picked, words(d[0]));
            int special = hits(picked, words(d[1]));
            for (int h = 4; h <= Math.min(base, 7); h++) {
                for (int sp = 0; sp <= special; sp++) {
                    counts[h == 7 ? 0 : 2 * (7 - h) - sp] += choose(base, h) * choose(special, sp)
                            * choose(picked.size() - base - special, 7 - h - sp);
                }
            }
        } else if (bonus(lotteryId) != null && ticket.replaceAll("\\D", "").equals(draw.replaceAll("\\D", ""))) {
            counts[0] = 1;
        }
        return counts;
    }

    static int ssqLevel(int red, int blue) {
        if (red == 6) {
            return blue == 1 ? 1 : 2;
        }
        if (red == 5) {
            return blue == 1 ? 3 : 4;
        }
        if (red == 4) {
            return blue == 1 ? 4 : 5;
        }
        if (red == 3 && blue == 1) {
            return 5;
        }
        return blue == 1 ? 6 : 0;
    }

    static int dltLevel(int red, int blue) {
        int[][] table = { { 0, 0, 9 }, { 0, 0, 9 }, { 0, 9, 8 }, { 9, 8, 6 }, { 7, 5, 4 }, { 3, 2, 1 } };
        return table[red][blue];
    }

    private static List<String> words(String text) {
        List<String> list = new ArrayList<String>();
        for (String w : text.trim().split("\\s+")) {
            if (!w.isEmpty() && !list.contains(w)) {
                list.add(w);
            }
        }
        return list;
    }

    private static int hits(List<String> picked, List<String> drawn) {
        int n = 0;
        for (String w : picked) {
            n += drawn.contains(w) ? 1 : 0;
        }
        return n;
    }

    private static long choose(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        long c = 1;
        for (int i = 0; i < k; i++) {
            c = c * (n - i) / (i + 1);
        }
        return c;
    }

    /** The name of a scheme's play type, its first ticket line telling 602 and 2803 apart (see PLAY_NAMES). */
    static String playTypeName(int playType, String line) {
        int id = playType / 100 == 70 ? playType - 800 : playType / 100 == 63 ? playType - 5700 : playType;
        String first = line.split("\\s")[0];
        String more = id == 602 ? "" + first.chars().distinct().count() : id == 2803 ? "" + first.split(",").length : "";
        return PLAY_NAMES.getOrDefault(id + more, "");
    }

    /** Shares the user bought in a scheme: the initiator's own shares plus what he bought joining. */
    static int sharesOf(JSONObject scheme, String uid) throws JSONException {
        int n = uid.equals(scheme.optString("uid")) ? scheme.optInt("buyShare", 1) : 0;
        JSONArray buyers = scheme.optJSONArray("buyers");
        for (int k = 0; buyers != null && k < buyers.length(); k++) {
            if (uid.equals(buyers.getJSONObject(k).optString("uid"))) {
                n += buyers.getJSONObject(k).optInt("share");
            }
        }
        return n;
    }

    static int surplus(JSONObject scheme) throws JSONException {
        int sold = scheme.optInt("buyShare", 1);
        JSONArray buyers = scheme.optJSONArray("buyers");
        for (int k = 0; buyers != null && k < buyers.length(); k++) {
            sold += buyers.getJSONObject(k).optInt("share");
        }
        return Math.max(0, scheme.optInt("share", 1) - sold);
    }

    /** The ticket lines of a scheme, one per line; a JC bet string as it was sent. */
    static String numbers(JSONObject scheme) throws JSONException {
        JSONArray tickets = scheme.optJSONArray("lotteryNumber");
        if (tickets == null) {
            return scheme.optString("lotteryNumber");
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < tickets.length(); k++) {
            sb.append(k == 0 ? "" : "\r\n").append(tickets.getJSONObject(k).optString("lotteryNumber"));
        }
        return sb.toString();
    }

    /** One scheme as the order lists read it, seen by the account a (null: nobody logged in); a chase's money is its total. */
    static JSONObject record(GatewayServer s, JSONObject scheme, Store.Account a, int count, int serial) throws JSONException {
        int share = scheme.optInt("share", 1);
        double money = scheme.optInt("chaseCount") > 1 ? scheme.optDouble("chaseMoney") : scheme.optDouble("money");
        int surplus = surplus(scheme);
        int mine = a == null ? 0 : sharesOf(scheme, a.uid);
        JSONArray tickets = scheme.optJSONArray("lotteryNumber");
        int playType = tickets != null && tickets.length() > 0 ? tickets.getJSONObject(0).optInt("playType")
                : scheme.optInt("flag");
        Lotteries.Lottery l = s.lotteries.get(scheme.optString("lotteryId"));
        String name = scheme.optString("isuseName");
        String endTime = scheme.optString("time");
        if (l != null && name.length() >= 8) {
            LocalDate day = LocalDate.parse(name.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            endTime = Lotteries.format(l.issue(day, name.length() > 8 ? Integer.parseInt(name.substring(8)) : 1).end);
        }
        return new JSONObject().put("", scheme.getString("schemeId")).put("schemeNumber", scheme.getString("schemeId"))
                .put("assureMoney", money * scheme.optInt("assureShare") / share).put("assureShare", scheme.optInt("assureShare"))
                .put("buyed", "True").put("initiateName", scheme.optString("userName")).put("initiateUserID", scheme.optString("uid"))
                .put("isPurchasing", share > 1 ? "False" : "True").put("isuseID", scheme.optString("isuseId"))
                .put("isuseName", name).put("level", 0).put("lotteryID", scheme.optString("lotteryId"))
                .put("lotteryName", NAMES.getOrDefault(scheme.optString("lotteryId"), "")).put("lotteryNumber", numbers(scheme))
                .put("money", (int) money).put("playTypeID", playType)
                .put("playTypeName", playTypeName(playType, numbers(scheme))).put("quashStatus", 0)
                .put("RecordCount", count).put("schedule", (share - surplus) * 100 / share)
                .put("schemeBonusScale", scheme.optInt("openUsers") / 100.0)
                .put("schemeIsOpened", "1".equals(scheme.optString("state")) ? "True" : "False")
                .put("secrecyLevel", scheme.optInt("secrecyLevel")).put("SerialNumber", serial).put("share", share)
                .put("shareMoney", (int) (money / share)).put("surplusShare", surplus).put("title", scheme.optString("title"))
                .put("winMoneyNoWithTax", (int) (scheme.optDouble("winMoney") * mine / share))
                .put("winNumber", scheme.optString("winNumber")).put("datetime", scheme.optString("time"))
                .put("endTime", endTime).put("description", scheme.optString("description"))
                .put("isChase", scheme.optInt("chaseCount") > 1 ? 1 : 0).put("chaseTaskID", scheme.getInt("schemeId"))
                .put("SumChaseCount", scheme.optInt("chaseCount")).put("StopWhenWinMoney", (double) scheme.optInt("flag"))
                .put("multiple", scheme.optInt("multiple", 1)).put("FromClient", 2)
                .put("myBuyMoney", (int) (money * mine / share)).put("myBuyShare", mine);
    }

    private static List<JSONObject> page(List<JSONObject> all, JSONObject info) {
        int pageIndex = Math.max(1, info.optInt("pageIndex", 1));
        int pageSize = Math.max(1, info.optInt("pageSize", 20));
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** Groups records by the day ("yyyy-MM-dd") of their time field: [{date, <detailKey>: [...]}]. */
    private static JSONArray byDate(JSONArray records, String timeKey, String detailKey) throws JSONException {
        JSONArray groups = new JSONArray();
        JSONObject last = null;
        for (int k = 0; k < records.length(); k++) {
            String date = records.getJSONObject(k).getString(timeKey).substring(0, 10);
            if (last == null || !date.equals(last.getString("date"))) {
                last = new JSONObject().put("date", date).put(detailKey, new JSONArray());
                groups.put(last);
            }
            last.getJSONArray(detailKey).put(records.getJSONObject(k));
        }
        return groups;
    }
}
