// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Account opts: "43" real name, "45" bank card, "44" funds statement, "40" Alipay order, "41" recharge card, "42" withdrawal.
package gateway;

import gateway.GatewayServer.Request;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class AccountOps {
    /** Recharge cards: "number password money" per line; the system property recharge.cards overrides the path. */
    static final String CARDS = System.getProperty("recharge.cards", "stubs/gateway/recharge-cards.txt");

    private AccountOps() {
    }

    static void register(GatewayServer s) {
        Set<String> usedCards = ConcurrentHashMap.newKeySet();
        Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
        s.register("43", r -> idCard(s, r));
        s.register("45", r -> bankCard(s, r));
        s.register("44", r -> funds(s, r));
        s.register("40", r -> alipayOrder(s, orders, r));
        s.register("41", r -> rechargeCard(s, usedCards, r));
        s.register("42", r -> withdraw(s, r));
    }

    /** info {realityName, idCard}: an 18-character (or old 15-digit) id number. */
    static JSONObject idCard(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        String name = r.info.optString("realityName").trim();
        String id = r.info.optString("idCard").trim();
        if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]|\\d{15}")) {
            return GatewayServer.fail("-1", "身份证号码格式不正确");
        }
        synchronized (s.store) {
            a.realName = name;
            a.idCard = id.toUpperCase();
        }
        return GatewayServer.ok();
    }

    /** info {bankName, province, city, branch, cardType, cardNumber, question, answer}; needs the real name first. */
    static JSONObject bankCard(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        JSONObject i = r.info;
        if (a.realName.isEmpty()) {
            return GatewayServer.fail("-176", "请先完成实名认证");
        }
        if (!i.optString("cardNumber").matches("\\d{12,19}")) {
            return GatewayServer.fail("-1", "银行卡号格式不正确");
        }
        if (i.optString("bankName").isEmpty() || i.optString("question").isEmpty() || i.optString("answer").isEmpty()) {
            return GatewayServer.fail("-1", "信息不完整");
        }
        synchronized (s.store) {
            a.bankName = i.optString("bankName");
            a.bankBranch = i.optString("province") + " " + i.optString("city") + " " + i.optString("branch") + " "
                    + i.optString("cardType");
            a.bankCard = i.optString("cardNumber");
            a.question = i.optString("question");
            a.answer = i.optString("answer");
        }
        return GatewayServer.ok().put("bankName", a.bankName);
    }

    /**
     * info {type: -1 all, 1 income, 2 expense; startTime, endTime: yyyy-MM-dd; pageIndex from 1; pageSize}.
     * Reply: the month's income, expense, the current balance, and the page of movements, newest first.
     */
    static JSONObject funds(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        String from = r.info.optString("startTime");
        String to = r.info.optString("endTime") + " 99";
        int type = r.info.optInt("type", -1);
        int pageSize = Math.max(1, r.info.optInt("pageSize", 20));
        int skip = (Math.max(1, r.info.optInt("pageIndex", 1)) - 1) * pageSize;
        double income = 0;
        double expense = 0;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        synchronized (s.store) {
            for (JSONObject m : s.store.movements) {
                String time = m.getString("time");
                if (!a.uid.equals(m.getString("uid")) || time.compareTo(from) < 0 || time.compareTo(to) > 0) {
                    continue;
                }
                double money = m.getDouble("money");
                if (money >= 0) {
                    income += money;
                } else {
                    expense -= money;
                }
                if (type == -1 || (type == 1) == (money >= 0)) {
                    rows.add(0, m);
                }
            }
        }
        JSONArray page = new JSONArray();
        for (int k = skip; k < rows.size() && k < skip + pageSize; k++) {
            page.put(rows.get(k));
        }
        return GatewayServer.ok().put("income", income).put("expense", expense).put("balance", a.balance)
                .put("count", rows.size()).put("dtFunds", page);
    }

    /** info {money}: a new Alipay order; the reply's orderInfo is the unsigned order string the app hands to Alipay. */
    static JSONObject alipayOrder(GatewayServer s, Map<String, JSONObject> orders, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        double money = r.info.optDouble("money", 0);
        if (!(money > 0)) {
            return GatewayServer.fail("-1", "充值金额错误");
        }
        String tradeNo = a.uid + "-" + (orders.size() + 1) + "-" + Lotteries.now();
        orders.put(tradeNo, new JSONObject().put("uid", a.uid).put("money", money).put("state", "unpaid"));
        String order = "partner=\"gateway\"&out_trade_no=\"" + tradeNo + "\"&subject=\"充值\"&body=\"账户充值\"&total_fee=\""
                + money + "\"&notify_url=\"" + s.url() + "\"";
        return GatewayServer.ok().put("orderInfo", order);
    }

    /** info {cardNumber, cardPassword}: credits the card's money once; -139 when unknown or used. */
    static JSONObject rechargeCard(GatewayServer s, Set<String> usedCards, Request r) throws JSONException, IOException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        String number = r.info.optString("cardNumber").trim();
        String password = r.info.optString("cardPassword").trim();
        for (String line : Files.readAllLines(Paths.get(CARDS), StandardCharsets.UTF_8)) {
            String[] card = line.trim().split("\\s+");
            if (card.length == 3 && card[0].equals(number) && card[1].equals(password) && usedCards.add(number)) {
                synchronized (s.store) {
                    s.store.move(a, "recharge", Double.parseDouble(card[2]), "充值卡 " + number);
                    return GatewayServer.ok().put("dtUserInfo", userInfo(a));
                }
            }
        }
        return GatewayServer.fail("-139", "卡号无效或已使用");
    }

    /** info {money, question, answer}: moves the money from balance to freeze until paid out. */
    static JSONObject withdraw(GatewayServer s, Request r) throws JSONException {
        Store.Account a = s.store.byUid(r.uid());
        if (a == null) {
            return GatewayServer.fail("-100", "请先登录");
        }
        synchronized (s.store) {
            if (a.bankCard.isEmpty() || a.realName.isEmpty()) {
                return GatewayServer.fail("-176", "请完善银行卡信息，开户名未绑定");
            }
            if (!a.question.equals(r.info.optString("question")) || !a.answer.equals(r.info.optString("answer").trim())) {
                return GatewayServer.fail("-174", "安全问题或答案不正确");
            }
            double money = r.info.optDouble("money", 0);
            if (!(money > 0) || money > a.balance) {
                return GatewayServer.fail("-178", "提款金额超出可用余额");
            }
            s.store.move(a, "withdraw", -money, "提款到 " + a.bankName);
            a.freeze += money;
            return GatewayServer.ok().put("dtUserInfo", userInfo(a));
        }
    }

    private static JSONArray userInfo(Store.Account a) throws JSONException {
        return new JSONArray().put(new JSONObject().put("balance", a.balance).put("freeze", a.freeze));
    }
}
