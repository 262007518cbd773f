// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Core opts: "0" upgrade check, "2" login, "10" issue info.
package gateway;

import gateway.GatewayServer.Request;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CoreOps {
    static final String OFFERED_VERSION = "1.0";

    private CoreOps() {
    }

    static void register(GatewayServer s) {
        s.register("0", r -> upgrade(s, r));
        s.register("2", r -> login(s, r));
        s.register("10", r -> issueInfo(s, r));
    }

    /** auth.appVersion is the client's version; upgrade is "True" when the offered one is newer. */
    static JSONObject upgrade(GatewayServer s, Request r) throws JSONException {
        String offered = s.offeredVersion;
        String apkName = "app-" + offered + ".apk";
        boolean newer = compareVersions(offered, r.auth.optString("appVersion", "")) > 0;
        return GatewayServer.ok()
                .put("upgrade", newer ? "True" : "False")
                .put("apkName", apkName)
                .put("versionCode", offered)
                .put("downLoadUrl", "http://127.0.0.1:" + s.port() + "/download/" + apkName);
    }

    /** Compares dotted version numbers part by part; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int k = 0; k < Math.max(pa.length, pb.length); k++) {
            int c = Integer.compare(versionPart(pa, k), versionPart(pb, k));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int k) {
        try {
            return k < parts.length ? Integer.parseInt(parts[k].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** info {name, password: hash}. */
    static JSONObject login(GatewayServer s, Request r) throws JSONException {
        synchronized (s.store) {
            Store.Account a = s.store.byName(r.info.optString("name"));
            if (a == null || !a.passwordHash.equals(r.info.optString("password"))) {
                return GatewayServer.fail("-1", "用户名或密码错误");
            }
            return GatewayServer.ok()
                    .put("uid", a.uid)
                    .put("name", a.name)
                    .put("realityName", a.realName)
                    .put("balance", a.balance)
                    .put("freeze", a.freeze)
                    .put("email", a.email)
                    .put("idcardnumber", a.idCard)
                    .put("mobile", a.mobile)
                    .put("msgCount", 0)
                    .put("msgCountAll", 0)
                    .put("scoring", a.scoring)
                    .put("password", a.passwordHash);
        }
    }

    /** info {lotteryId: "5,39,28"}; unknown ids are left out. */
    static JSONObject issueInfo(GatewayServer s, Request r) throws JSONException {
        long now = Lotteries.now();
        JSONArray infos = new JSONArray();
        for (String id : r.info.optString("lotteryId").split(",")) {
            Lotteries.Lottery l = s.lotteries.get(id.trim());
            if (l == null) {
                continue;
            }
            Lotteries.Issue current = l.current(now);
            Lotteries.Issue last = current.prev();
            JSONArray chase = new JSONArray();
            Lotteries.Issue i = current;
            for (int k = 0; k < 10; k++, i = i.next()) {
                chase.put(new JSONObject().put("isuseId", i.id).put("isuseName", i.name));
            }
            infos.put(new JSONObject()
                    .put("lotteryid", l.id)
                    .put("isuseId", current.id)
                    .put("isuseName", current.name)
                    .put("starttime", Lotteries.format(current.start))
                    .put("endtime", Lotteries.format(current.end))
                    .put("originalTime", Lotteries.format(current.next().start))
                    .put("lastIsuseName", last.name)
                    .put("lastWinNumber", s.lotteries.winNumber(last))
                    .put("explanation", "")
                    .put("dtCanChaseIsuses", chase));
        }
        return GatewayServer.ok().put("serverTime", Lotteries.format(now)).put("isusesInfo", infos);
    }
}
