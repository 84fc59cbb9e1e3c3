/*
 * Stand-in for the app's server, which can't be had here: a plain HTTP server on 127.0.0.1 that
 * answers each call of com.zenvetec.sara777news.api.api from state it keeps in memory (users,
 * passwords, tokens, wallets, bids, deposits, withdrawals, settings), seeded from data.json.
 * Every answer is computed from the request. Tests start it in-process; main() starts it alone.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One account: its login, its wallet and every record of its wallet. */
    public static class User {
        public String name, mobile, password, token, email = "", account = "Active";
        public int wallet;
        public String resetCode, pendingOrder;
        public int pendingAmount;
        public final Map<String, String> fields = new ConcurrentHashMap<>();
        public final List<Map<String, String>> records = new ArrayList<>();
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The seed: settings, data[0], payment[0], slider, notices and markets. */
    public final JsonObject seed;
    /** Each call's answer by its path; a route that throws answers an HTTP error (500). */
    public final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    private final HttpServer http;
    private final Random random = new Random();
    private int nextId = 1000;

    public StandInServer(int port) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get(System.getProperty("standin.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("login_check", this::loginCheck);
        routes.put("register", this::register);
        routes.put("forget", this::forget);
        routes.put("whatsapp", b -> reply(true, setting("whatsapp")));
        routes.put("dashboard", this::dashboard);
        routes.put("update", this::update);
        routes.put("history", this::history);
        routes.put("membership", this::membership);
        routes.put("mini", this::mini);
        routes.put("minni", this::minni);
        routes.put("addfund", this::addfund);
        routes.put("bid", this::bid);
        pages.put("addmoney", q -> "<html><body><h3>Pay " + esc(q.get("amount")) + " for " + esc(q.get("username"))
                + "</h3><button id='done' onclick='Android.closeWebView()'>Done</button></body></html>");
        pages.put("chart", this::chartPage);
        pages.put("chat", q -> "<html><body><h3>Chat</h3><p>" + esc(q.toString()) + "</p></body></html>");
        pages.put("game", q -> "<html><body><h3>Game</h3><p>" + esc(q.toString()) + "</p></body></html>");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL the app's calls go to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points native-lib's settings (system properties of this JVM) at this server. */
    public StandInServer pointAppHere() {
        System.setProperty("NATIVE_BASE_URL", url());
        System.setProperty("NATIVE_ADD_MONEY_URL", url() + "addmoney");
        System.setProperty("NATIVE_CHART_URL", url() + "chat");
        System.setProperty("NATIVE_GAME_URL", url() + "game");
        System.setProperty("NATIVE_IP", "127.0.0.1");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8777);
        System.out.println("Server stand-in at " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body;
        byte[] image = null;
        int code = 200;
        String type = "application/json";
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.equals("slide")) {
                body = "";
                image = slide(amount(query.getOrDefault("n", "1")));
                type = "image/png";
            } else if (pages.containsKey(path)) {
                body = pages.get(path).apply(query);
                type = "text/html";
            } else if (routes.containsKey(path)) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject in = text.trim().startsWith("{") ? new JsonParser().parse(text).getAsJsonObject()
                        : new Gson().toJsonTree(form(text)).getAsJsonObject();
                synchronized (this) {
                    body = new Gson().toJson(routes.get(path).apply(in));
                }
            } else {
                code = 404;
                body = "{}";
            }
        } catch (RuntimeException e) {
            code = 500;
            body = "{}";
        }
        byte[] bytes = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public String setting(String key) {
        return str(seed.getAsJsonObject("settings"), key);
    }

    static Map<String, Object> reply(boolean status, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        return map;
    }

    /** The user that the mobile and token name, or null. */
    private User auth(JsonObject b) {
        User user = users.get(str(b, "mobile"));
        return user != null && user.token != null && user.token.equals(str(b, "token")) ? user : null;
    }

    private static int amount(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Changes the wallet and keeps the change, with the balance before and after, as a record. */
    Map<String, String> change(User user, int delta, String kind, String remark) {
        Date now = new Date();
        Map<String, String> r = new LinkedHashMap<>();
        r.put("kind", kind);
        r.put("remark", remark);
        r.put("date", new SimpleDateFormat("dd-MM-yyyy").format(now));
        r.put("time", new SimpleDateFormat("hh:mm a").format(now));
        r.put("type", delta >= 0 ? "received" : "debit");
        r.put("amount", String.valueOf(Math.abs(delta)));
        r.put("bamount", String.valueOf(user.wallet));
        user.wallet += delta;
        r.put("aamount", String.valueOf(user.wallet));
        user.records.add(0, r);
        return r;
    }

    private Object loginCheck(JsonObject b) {
        User user = users.get(str(b, "mobile"));
        String password = str(b, "password");
        if (password.isEmpty()) {
            return reply(user != null, user != null ? "Registered number" : "Number not registered");
        }
        if (user == null || !user.password.equals(password)) {
            return reply(false, "Invalid mobile number or password");
        }
        user.token = UUID.randomUUID().toString();
        Map<String, Object> map = reply(true, "Login successful");
        map.put("token", user.token);
        return map;
    }

    private Object register(JsonObject b) {
        String mobile = str(b, "mobile");
        if (str(b, "name").isEmpty() || mobile.length() != 10 || str(b, "password").isEmpty()) {
            return reply(false, "Fill name, a 10 digit number and a password");
        }
        if (users.containsKey(mobile)) {
            return reply(false, "Number already registered");
        }
        User user = new User();
        user.name = str(b, "name");
        user.mobile = mobile;
        user.password = str(b, "password");
        user.token = UUID.randomUUID().toString();
        users.put(mobile, user);
        Map<String, Object> map = reply(true, "Registration successful");
        map.put("token", user.token);
        return map;
    }

    private Object forget(JsonObject b) {
        User user = users.get(str(b, "mobile"));
        if (user == null) {
            return reply(false, "Number not registered");
        }
        if (str(b, "otp").isEmpty()) {
            user.resetCode = String.valueOf(1000 + random.nextInt(9000));
            return reply(true, "Verification code sent");
        }
        if (!str(b, "otp").equals(user.resetCode) || str(b, "password").isEmpty()) {
            return reply(false, "Invalid verification code");
        }
        user.password = str(b, "password");
        user.resetCode = null;
        return reply(true, "Password changed");
    }

    private Object dashboard(JsonObject b) {
        User user = auth(b);
        if (user == null) {
            return reply(false, "Session expired");
        }
        String language = str(b, "language");
        Map<String, Object> map = reply(true, "");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        map.put("name", user.name);
        map.put("wallet", String.valueOf(user.wallet));
        map.put("account", user.account);
        map.put("usercall", user.mobile);
        map.put("useremail", user.email);
        for (String key : new String[]{"data", "payment", "notificationss"}) {
            map.put(key, seed.get(key));
        }
        List<Map<String, String>> slider = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("slider")) {
            slider.add(Map.of("image", url() + str(e.getAsJsonObject(), "image")));
        }
        map.put("slider", slider);
        map.put("notifications", seed.get("notices").toString());
        map.put("game", markets("1", language));
        map.put("game2", markets("2", language));
        map.put("game3", markets("3", language));
        return map;
    }

    /** The markets of one list, named in the language asked for, else in English. */
    List<Map<String, String>> markets(String list, String language) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "list").equals(list)) continue;
            Map<String, String> g = new LinkedHashMap<>();
            g.put("game_name", str(m, "game_name"));
            String local = m.has("names") ? str(m.getAsJsonObject("names"), language) : "";
            g.put("currentlanguage", local.isEmpty() ? str(m, "game_name") : local);
            g.put("result", str(m, "result"));
            g.put("open_time", str(m, "open_time"));
            g.put("close_time", str(m, "close_time"));
            g.put("time1", twelveHour(str(m, "open_time")));
            g.put("time2", twelveHour(str(m, "close_time")));
            g.put("market_status", str(m, "market_status"));
            g.put("week", str(m, "week"));
            out.add(g);
        }
        return out;
    }

    /** The seeded market of that name, or null. */
    public JsonObject market(String name) {
        for (JsonElement e : seed.getAsJsonArray("markets")) {
            if (str(e.getAsJsonObject(), "game_name").equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String twelveHour(String time) {
        try {
            return new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("HH:mm").parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    /** Slide n of the slider: a plain PNG, n * 20 by 20 pixels, one colour. */
    private static byte[] slide(int n) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(n, 1) * 20, 20, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(n / 7f, 0.6f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Object update(JsonObject b) {
        User user = auth(b);
        if (user == null) {
            return reply(false, "Session expired");
        }
        if (!str(b, "npassword").isEmpty()) {
            if (!user.password.equals(str(b, "password"))) {
                return reply(false, "Old password is wrong");
            }
            user.password = str(b, "npassword");
        }
        if (!str(b, "name").isEmpty()) user.name = str(b, "name");
        if (!str(b, "email").isEmpty()) user.email = str(b, "email");
        for (String key : new String[]{"paytm", "phonepe", "gpay", "bankname", "holder", "accountno", "ifsc", "branch",
                "mainnotification", "galinotification", "starlinenotification"}) {
            if (!str(b, key).isEmpty()) user.fields.put(key, str(b, key));
        }
        return reply(true, "Updated");
    }

    private Object history(JsonObject b) {
        User user = auth(b);
        if (user == null) {
            return reply(false, "Session expired");
        }
        String types = str(b, "types");
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, String> r : user.records) {
            if (types.isEmpty() ? r.containsKey("bamount") : types.equals(r.get("kind"))) data.add(r);
        }
        Map<String, Object> map = reply(true, data.size() + " records");
        map.put("data", data);
        return map;
    }

    private Object membership(JsonObject b) {
        User user = auth(b);
        if (user == null) {
            return reply(false, "Session expired");
        }
        int points = amount(str(b, "amount"));
        if (points <= 0) {
            return reply(false, "Invalid points");
        }
        if (str(b, "type").equals("withdraw")) {
            if (points > user.wallet) {
                return reply(false, "Insufficient balance");
            }
            change(user, -points, "withdraw", "Withdraw to " + str(b, "mode"));
            return reply(true, "Withdraw request received");
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("kind", str(b, "type"));
        r.put("remark", str(b, "mode") + " " + str(b, "remark"));
        r.put("amount", String.valueOf(points));
        r.put("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        user.records.add(0, r);
        return reply(true, "Request received");
    }

    private Object mini(JsonObject b) {
        User user = auth(b);
        int points = amount(str(b, "amount"));
        if (user == null || points <= 0) {
            return reply(false, user == null ? "Session expired" : "Invalid points");
        }
        user.pendingOrder = "ORD" + (nextId++);
        user.pendingAmount = points;
        Map<String, Object> map = reply(true, "Order created");
        map.put("upiintent", "upi://pay?pa=" + str(seed.getAsJsonArray("payment").get(0).getAsJsonObject(), "upi")
                + "&am=" + points + ".00&tr=" + user.pendingOrder + "&cu=INR");
        return map;
    }

    private Object minni(JsonObject b) {
        User user = auth(b);
        if (user == null || user.pendingOrder == null) {
            return reply(false, user == null ? "Session expired" : "No pending payment");
        }
        change(user, user.pendingAmount, "deposit", "Deposit " + user.pendingOrder);
        user.pendingOrder = null;
        return reply(true, "Points added");
    }

    private Object addfund(JsonObject b) {
        User user = auth(b);
        int points = amount(str(b, "amount"));
        if (user == null || points <= 0) {
            return reply(false, user == null ? "Session expired" : "Invalid points");
        }
        change(user, points, "deposit", "Deposit " + str(b, "transactionid"));
        return reply(true, "Points added");
    }

    private Object bid(JsonObject b) {
        User user = auth(b);
        if (user == null) {
            return reply(false, "Session expired");
        }
        JsonObject market = market(str(b, "gamename"));
        if (market == null || !isOpen(market)) {
            return reply(false, "Market is closed");
        }
        int points = amount(str(b, "amount"));
        if (points <= 0 || points > user.wallet) {
            return reply(false, points <= 0 ? "Invalid points" : "Insufficient balance");
        }
        Map<String, String> r = change(user, -points, "bid", str(b, "gamename") + " " + str(b, "session"));
        r.put("bidnumber", str(b, "digit"));
        r.put("gametype", str(b, "gametype"));
        r.put("bidd", String.valueOf(nextId++));
        r.put("remarkk", str(b, "session"));
        return reply(true, "Bid placed");
    }

    /** A market is open when it is on and now lies between its open and close times. */
    static boolean isOpen(JsonObject market) {
        if (str(market, "market_status").equals("0")) return false;
        Calendar c = Calendar.getInstance();
        String now = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        return now.compareTo(str(market, "open_time")) > 0 && now.compareTo(str(market, "close_time")) < 0;
    }

    private String chartPage(Map<String, String> q) {
        String name = q.getOrDefault("gamename", "");
        JsonObject market = market(name);
        StringBuilder html = new StringBuilder("<html><body><h3>" + esc(name) + " " + esc(q.getOrDefault("type", "jodi")) + " chart</h3><table>");
        if (market != null && market.has("results")) {
            for (JsonElement e : market.getAsJsonArray("results")) {
                html.append("<tr><td>").append(esc(e.getAsString())).append("</td></tr>");
            }
        }
        return html.append("</table></body></html>").toString();
    }
}
