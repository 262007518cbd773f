// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Bet opt "11": places a bet or starts a co-buy from the info RequestBuilder.buildBetInfo sends.
package gateway;

import gateway.GatewayServer.Request;
import org.json.JSONException;
import org.json.JSONObject;

final class BetOps {

    private BetOps() {
    }

    static void register(GatewayServer s) {
        s.register("11", r -> bet(s, r));
    }

    /** Charges the account and stores the scheme; -134 when the balance is short. */
    static JSONObject bet(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-1", "请先登录");
        }
        JSONObject info = r.info;
        String lotteryId = lotteryOf(info);
        JSONObject refused = SportsOps.checkBet(lotteryId, info);
        if (refused != null) {
            return refused;
        }
        double money = info.optDouble("money", 0);
        int share = Math.max(1, info.optInt("share", 1));
        double charge = info.optInt("chaseCount") > 1 ? info.optDouble("chaseMoney", 0)
                : money * (info.optLong("buyShare", 1) + info.optInt("assureShare")) / share;
        JSONObject broken = NumbersOps.check(s, lotteryId, info);
        if (broken != null) {
            return broken;
        }
        if (charge <= 0) {
            return GatewayServer.fail("-1", "投注金额错误");
        }
        if (HighFrequencyRules.covers(lotteryId) && info.optInt("chaseCount") > 1
                && info.optDouble("chaseMoney") != info.optDouble("money") * info.optInt("chaseCount")) {
            return GatewayServer.fail("-1", "追号金额错误");
        }
        synchronized (s.store) {
            if (a.balance < charge) {
                return GatewayServer.fail("-134", "余额不足");
            }
            JSONObject scheme = new JSONObject(info.toString());
            scheme.put("lotteryId", lotteryId).put("schemeId", String.valueOf(s.store.schemes.size() + 1))
                    .put("uid", a.uid).put("userName", a.name).put("time", Store.now())
                    .put("isuseName", isuseName(s, lotteryId, info.optString("isuseId")))
                    .put("charge", charge).put("state", "0").put("winMoney", 0);
            s.store.schemes.add(scheme);
            s.store.move(a, "bet", -charge, "投注 " + scheme.getString("schemeId"));
            s.store.message(a, "投注成功", "方案 " + scheme.getString("schemeId") + " 投注 " + charge + " 元");
            return GatewayServer.ok().put("schemeId", scheme.getString("schemeId"))
                    .put("balance", a.balance).put("freeze", a.freeze);
        }
    }

    /** The lottery of a bet: its lotteryId, else the one its issue id or JC play type (72xx, 73xx) names. */
    static String lotteryOf(JSONObject info) {
        String id = info.optString("lotteryId");
        if (!id.isEmpty()) {
            return id;
        }
        String flag = info.optString("flag");
        if (flag.startsWith("72") || flag.startsWith("73")) {
            return flag.substring(0, 2);
        }
        try {
            return String.valueOf(Long.parseLong(info.optString("isuseId")) / 10000000L);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static String isuseName(GatewayServer s, String lotteryId, String isuseId) {
        Lotteries.Lottery lottery = s.lotteries.get(lotteryId);
        if (lottery == null) {
            return "";
        }
        Lotteries.Issue issue = lottery.current(Lotteries.now());
        for (int k = 0; k < 10; k++, issue = issue.next()) {
            if (issue.id.equals(isuseId)) {
                return issue.name;
            }
        }
        return lottery.current(Lotteries.now()).name;
    }
}
