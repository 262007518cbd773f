// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// Shared state of one server: the accounts. Callers changing an Account synchronize on the Store.
package gateway;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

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
        public int scoring;
    }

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
}
