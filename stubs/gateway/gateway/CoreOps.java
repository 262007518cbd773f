// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Core opts: "0" upgrade check, "1" register, "2" login, "10" issue info,
// "16" station messages, "28" mark a message read, "35" bind a QQ openid, "39" QQ login, "48" feedback.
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
        s.register("1", r -> register(s, r));
        s.register("39", r -> qqLogin(s, r));
        s.register("35", r -> bindQq(s, r));
        s.register("16", r -> messages(s, r));
        s.register("28", r -> readMessage(s, r));
        s.register("48", r -> suggest(s, r));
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
            return user(s, a);
        }
    }

    /** The login-type reply for an account. */
    static JSONObject user(GatewayServer s, Store.Account a) throws JSONException {
        synchronized (s.store) {
            int unread = 0, all = 0;
            for (JSONObject m : s.store.messages) {
                if (m.getString("uid").equals(a.uid)) {
                    all++;
                    unread += m.getBoolean("read") ? 0 : 1;
                }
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
                    .put("msgCount", unread)
                    .put("msgCountAll", all)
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

    /** info {name, password: hash, email}: a new account, logged in; -1 when the name is taken. */
    static JSONObject register(GatewayServer s, Request r) throws JSONException {
        String name = r.info.optString("name").trim();
        if (name.isEmpty() || r.info.optString("password").isEmpty()) {
            return GatewayServer.fail("-1", "用户名和密码不能为空");
        }
        synchronized (s.store) {
            Store.Account a = s.store.create(name, r.info.optString("password"));
            if (a == null) {
                return GatewayServer.fail("-1", "用户名已被注册");
            }
            a.email = r.info.optString("email");
            s.store.message(a, "注册成功", "欢迎您，" + name);
            return user(s, a);
        }
    }

    private static Store.Account byOpenId(GatewayServer s, String openId) {
        synchronized (s.store) {
            for (long uid = 10001; s.store.byUid(String.valueOf(uid)) != null; uid++) {
                Store.Account a = s.store.byUid(String.valueOf(uid));
                if (!openId.isEmpty() && openId.equals(a.openId)) {
                    return a;
                }
            }
            return null;
        }
    }

    /** info {openId, accessToken}: the account bound to the openid; -2 when none is. */
    static JSONObject qqLogin(GatewayServer s, Request r) throws JSONException {
        Store.Account a = byOpenId(s, r.info.optString("openId"));
        return a == null ? GatewayServer.fail("-2", "该QQ号尚未绑定账号") : user(s, a);
    }

    /** info {openId, name, password: hash, mobile}: binds the openid to that account and logs it in. */
    static JSONObject bindQq(GatewayServer s, Request r) throws JSONException {
        synchronized (s.store) {
            Store.Account a = s.store.byName(r.info.optString("name"));
            if (a == null || !a.passwordHash.equals(r.info.optString("password"))) {
                return GatewayServer.fail("-1", "用户名或密码错误");
            }
            if (r.info.optString("openId").isEmpty()) {
                return GatewayServer.fail("-1", "QQ授权信息无效");
            }
            a.openId = r.info.optString("openId");
            if (!r.info.optString("mobile").isEmpty()) {
                a.mobile = r.info.optString("mobile");
            }
            return user(s, a);
        }
    }

    /** info {type: 1 unread, 2 all, pageIndex, pageSize}: the caller's messages, newest first, and the unread count. */
    static JSONObject messages(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        int size = Math.max(1, r.info.optInt("pageSize", 20));
        int from = (Math.max(1, r.info.optInt("pageIndex", 1)) - 1) * size;
        JSONArray page = new JSONArray();
        int unread = 0, n = 0;
        synchronized (s.store) {
            for (int k = s.store.messages.size() - 1; k >= 0; k--) {
                JSONObject m = s.store.messages.get(k);
                if (!m.getString("uid").equals(a.uid)) {
                    continue;
                }
                unread += m.getBoolean("read") ? 0 : 1;
                if (r.info.optInt("type") == 1 && m.getBoolean("read")) {
                    continue;
                }
                if (n >= from && n < from + size) {
                    page.put(new JSONObject(m.toString()));
                }
                n++;
            }
        }
        return GatewayServer.ok().put("unread", unread).put("messages", page);
    }

    /** info {content: message id}: marks the caller's message read. */
    static JSONObject readMessage(GatewayServer s, Request r) throws JSONException {
        synchronized (s.store) {
            for (JSONObject m : s.store.messages) {
                if (m.getString("id").equals(r.info.optString("content")) && m.getString("uid").equals(r.uid())) {
                    m.put("read", true);
                    return GatewayServer.ok();
                }
            }
        }
        return GatewayServer.fail("-1", "消息不存在");
    }

    /** info {title, content, mobile, email}: stores the feedback. */
    static JSONObject suggest(GatewayServer s, Request r) throws JSONException {
        if (r.info.optString("content").trim().isEmpty()) {
            return GatewayServer.fail("-300", "反馈内容不能为空");
        }
        synchronized (s.store) {
            s.store.suggestions.add(new JSONObject().put("uid", r.uid()).put("time", Store.now())
                    .put("title", r.info.optString("title")).put("content", r.info.optString("content"))
                    .put("mobile", r.info.optString("mobile")).put("email", r.info.optString("email")));
        }
        return GatewayServer.ok();
    }
}
