// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had),
// serving POST /ajax/AppGateway.ashx and GET /download/<name>.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GatewayServer {
    public static final String PATH = "/ajax/AppGateway.ashx";

    /** One gateway call: the opt, the parsed auth and info fields, and the raw info text. */
    public static final class Request {
        public final String opt;
        public final JSONObject auth;
        public final JSONObject info;
        public final String rawInfo;

        public Request(String opt, String auth, String info) {
            this.opt = opt;
            this.auth = parseObject(auth);
            this.info = parseObject(info);
            this.rawInfo = info;
        }

        public String uid() {
            return auth.optString("uid", "");
        }
    }

    /** A handler for one opt. */
    public interface Op {
        JSONObject handle(Request r) throws Exception;
    }

    public final Map<String, Op> ops = new ConcurrentHashMap<String, Op>();
    public final Store store = new Store();
    public final Lotteries lotteries = new Lotteries();
    /** Version offered by the upgrade check (opt "0"); tests may change it. */
    public volatile String offeredVersion = CoreOps.OFFERED_VERSION;
    final byte[] fakeApk;
    private HttpServer http;
    private ExecutorService executor;

    public GatewayServer() {
        CoreOps.register(this);
        BetOps.register(this);
        AccountOps.register(this);
        RecordsOps.register(this);
        SportsOps.register(this);
        StringBuilder apk = new StringBuilder("PK fake apk served by the gateway replacement\n");
        while (apk.length() < 400) {
            apk.append("0123456789abcdef");
        }
        fakeApk = apk.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void register(String opt, Op op) {
        ops.put(opt, op);
    }

    public static GatewayServer start(int port) throws IOException {
        GatewayServer s = new GatewayServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext(PATH, s::serveGateway);
        s.http.createContext("/download/", s::serveDownload);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static JSONObject ok() {
        return fail("0", "");
    }

    public static JSONObject fail(String error, String msg) {
        try {
            return new JSONObject().put("error", error).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the handler registered for the request's opt, turning failures into error replies. */
    public JSONObject dispatch(Request r) {
        Op op = r.opt == null ? null : ops.get(r.opt);
        if (op == null) {
            return fail("-1", "unknown opt");
        }
        try {
            return op.handle(r);
        } catch (Exception e) {
            return fail("-2", e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void serveGateway(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        JSONObject reply = dispatch(new Request(form.get("opt"), form.get("auth"), form.get("info")));
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveDownload(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", fakeApk);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    static JSONObject parseObject(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void main(String[] args) throws IOException {
        GatewayServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }
}
