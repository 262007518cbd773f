// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Shared state of one server: accounts, schemes (orders), fund movements and station messages.
// Callers changing an Account or a list synchronize on the Store.
package gateway;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Store {
    public static final class Account {
        public String uid;
        public String name;
        public String passwordHash;
        public double balance;
        public double freeze;
        public String realName = "";
        public String idCard = "";
        public String mobile = "";
        public String email = "";
        public String bankCard = "";
        public String bankName = "";
        public String bankBranch = "";
        public String question = "";
        public String answer = "";
        public int scoring;
        public String openId = "";
    }

    /** Orders and co-buy schemes: the bet info as sent, plus schemeId, uid, userName, time, isuseName, state, winMoney, settled. */
    public final List<JSONObject> schemes = new ArrayList<JSONObject>();
    /** Fund movements: uid, time, type, money (signed), balance after, memo. */
    public final List<JSONObject> movements = new ArrayList<JSONObject>();
    /** Station messages: id, uid, title, content, time, read. */
    public final List<JSONObject> messages = new ArrayList<JSONObject>();
    /** Feedback sent from the app: uid, time, title, content, mobile, email. */
    public final List<JSONObject> suggestions = new ArrayList<JSONObject>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private long nextUid = 10001;

    public Store() {
        create("demo", md5("123456")).balance = 1000;
    }

    public synchronized Account byUid(String uid) {
        return accounts.get(uid);
    }

    public synchronized Account byName(String name) {
        for (Account a : accounts.values()) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** Creates an account with a fresh numeric uid; returns null when the name is taken. */
    public synchronized Account create(String name, String passwordHash) {
        if (byName(name) != null) {
            return null;
        }
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.name = name;
        a.passwordHash = passwordHash;
        accounts.put(a.uid, a);
        return a;
    }

    /** Lowercase hex MD5 of the UTF-8 bytes of text. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Lotteries.now()));
    }

    /** Changes the account's balance by money and records the movement. */
    public synchronized void move(Account a, String type, double money, String memo) throws JSONException {
        a.balance += money;
        movements.add(new JSONObject().put("uid", a.uid).put("time", now()).put("type", type)
                .put("money", money).put("balance", a.balance).put("memo", memo));
    }

    public synchronized void message(Account a, String title, String content) throws JSONException {
        messages.add(new JSONObject().put("id", String.valueOf(messages.size() + 1)).put("uid", a.uid)
                .put("title", title).put("content", content).put("time", now()).put("read", false));
    }
}
