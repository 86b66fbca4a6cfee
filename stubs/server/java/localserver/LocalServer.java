// Stands in for the app's API server (which can't be had): a small working server on 127.0.0.1 with its MQTT broker.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * One JDK HttpServer serves every host of the app under a path prefix:
 * /v5.0/ (main API and message library), /oauth/, /software/rest/ (update), /log/, plus /media/
 * (images, video, apk) and /h5/ (web pages) that its answers point at. A moquette broker carries
 * the MQTT side. Codes, sessions, tokens and cids it issues are what it checks later.
 */
public final class LocalServer {

    /** An error answer: error_code/error_info with no content. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    static final class Raw {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: path variables, query, form fields and JSON body are all read through p(). */
    static final class Req {
        String method;
        String area;
        String path;
        String rawPath;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        JsonElement json;
        byte[] raw = new byte[0];
        Headers headers;
        Store.User user;
        String sessionId;

        String header(String name) {
            List<String> values = headers.get(name);
            if (values == null) {
                return null;
            }
            for (String v : values) {
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return values.isEmpty() ? null : values.get(0);
        }

        List<String> headerAll(String name) {
            List<String> values = headers.get(name);
            return values == null ? Collections.emptyList() : values;
        }

        String p(String name) {
            if (vars.containsKey(name)) {
                return vars.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return null;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        int i(String name, int def) {
            try {
                String v = p(name);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        String deviceId() {
            String d = header("device_id");
            return d == null ? "" : d;
        }
    }

    private static final class Route {
        final String method;
        final String area;
        final String[] segs;
        final Handler handler;

        Route(String method, String area, String pattern, Handler handler) {
            this.method = method;
            this.area = area;
            this.segs = pattern.split("/");
            this.handler = handler;
        }

        boolean match(Req r, String[] parts) {
            if (!area.equals(r.area) || !(method.equals("*") || method.equals(r.method)) || parts.length != segs.length) {
                return false;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) {
                    vars.put(segs[i].substring(1, segs[i].length() - 1), parts[i]);
                } else if (!segs[i].equals(parts[i])) {
                    return false;
                }
            }
            r.vars.putAll(vars);
            return true;
        }
    }

    // Api tokens and cids outlive one server instance in this JVM, as the app keeps them in memory.
    static final Map<String, String> API_TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> CIDS = new ConcurrentHashMap<>();
    static final Set<String> CID_SET = ConcurrentHashMap.newKeySet();

    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        // the JDK server otherwise waits for delayed ACKs (~40 ms a request)
        if (System.getProperty("sun.net.httpserver.nodelay") == null) {
            System.setProperty("sun.net.httpserver.nodelay", "true");
        }
    }
    private static final String[] AREAS = {"/v5.0/", "api", "/oauth/", "oauth", "/software/rest/", "update", "/log/", "log", "/media/", "media", "/h5/", "h5"};

    volatile Store store;
    final Broker broker;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final String base;

    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> randomCodes = new ConcurrentHashMap<>();
    final Map<String, String> loginCodes = new ConcurrentHashMap<>();
    final Set<String> mqttTokens = ConcurrentHashMap.newKeySet();
    /** qr id -> device id of the pad that shows it */
    final Map<String, String[]> loginQrs = new ConcurrentHashMap<>();
    volatile String lastLoginQr;
    final List<String[]> tvLogins = Collections.synchronizedList(new ArrayList<>());
    final List<String[]> receivedLogs = Collections.synchronizedList(new ArrayList<>());
    final List<String> unhandled = Collections.synchronizedList(new ArrayList<>());
    final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** user id -> unread messages in the message centre */
    final Map<Integer, Integer> unread = new ConcurrentHashMap<>();

    private LocalServer(int httpPort, int mqttPort) throws Exception {
        store = Store.load();
        broker = new Broker(mqttPort, secret -> mqttTokens.contains(secret) || sessions.containsKey(secret));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        AuthRoutes.register(this);
        ContentRoutes.register(this);
        RoomRoutes.register(this);
        PayRoutes.register(this);
        MiscRoutes.register(this);
        broker.onPublish = m -> PlatformMessages.handle(this, m[0], m[1], m[2]);
        http.start();
    }

    // ---------------------------------------------------------------- API for tests and the start command

    /** Runs the server until the process ends: args [httpPort [mqttPort]], 0 or none for any free port. */
    public static void main(String[] args) throws Exception {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("api " + s.apiBaseUrl() + "\noauth " + s.oauthBaseUrl() + "\nupdate " + s.updateBaseUrl()
                + "\nlog " + s.logBaseUrl() + "\nmqtt " + s.mqttBrokerUrl());
        Thread.currentThread().join();
    }

    /** Starts the HTTP server and the broker; 0 picks any free port. */
    public static LocalServer start(int httpPort, int mqttPort) throws Exception {
        return new LocalServer(httpPort, mqttPort);
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getMqttPort() {
        return broker.port();
    }

    public String apiBaseUrl() {
        return base + "/v5.0/";
    }

    /** The api token (the app's signing secret) issued with this verify_info, or null. */
    public String apiTokenFor(String verifyInfo) {
        return verifyInfo == null ? null : API_TOKENS.get(verifyInfo);
    }

    public String oauthBaseUrl() {
        return base + "/oauth/";
    }

    public String updateBaseUrl() {
        return base + "/software/rest/";
    }

    public String logBaseUrl() {
        return base + "/log/";
    }

    public String mqttBrokerUrl() {
        return "tcp://127.0.0.1:" + getMqttPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        broker.stop();
    }

    /**
     * Starts over from the data file on the same ports: users, comments, rooms and orders as the
     * file gives them, and no login codes, sessions, MQTT tokens, QR codes or records. Api tokens
     * and cids stay valid, as the app keeps them in memory.
     */
    public synchronized void reset() throws Exception {
        store = Store.load();
        sessions.clear();
        randomCodes.clear();
        loginCodes.clear();
        mqttTokens.clear();
        loginQrs.clear();
        lastLoginQr = null;
        unread.clear();
        tvLogins.clear();
        receivedLogs.clear();
        unhandled.clear();
        received.clear();
        broker.received.clear();
    }

    /** The login code last sent to this phone, or null. */
    public String lastCodeFor(String phone) {
        return loginCodes.get(phone);
    }

    /** The id of the login QR code the server handed out last. */
    public String lastLoginQrId() {
        return lastLoginQr;
    }

    /**
     * Completes a QR login as the phone app would after scanning: publishes the login message on
     * MQTT to the pad that asked for this QR code. False if the QR id or phone is unknown.
     */
    public synchronized boolean scanLoginQr(String qrId, String phone) {
        String[] pad = loginQrs.remove(qrId);
        Store.User u = store.userByPhone(phone);
        if (pad == null || u == null || u.writtenOff) {
            return false;
        }
        String randomCode = newSecret();
        randomCodes.put(randomCode, u.id);
        AuthRoutes.addDevice(this, u, pad[0], pad[2]);
        JsonObject msg = Json.o("msg_type", "login", "device_id", pad[0], "timestamp", System.currentTimeMillis(),
                "content", AuthRoutes.scanLoginInfo(this, u, randomCode, pad[0]));
        List<String> topics = broker.noticeTopicsOfTerminal(pad[1]);
        if (topics.isEmpty()) {
            topics.add("TOPIC_APD/notice/0/");
            topics.add("TOPIC_APD_DEV/notice/0/");
        }
        for (String t : topics) {
            broker.publish(t, msg.toString());
        }
        return true;
    }

    /** The newest order (renewal, t_paid or lab) of the user with this phone, or null. */
    public String lastOrderFor(String phone) {
        Store.User u = store.userByPhone(phone);
        synchronized (store.orderList) {
            for (int i = store.orderList.size() - 1; i >= 0; i--) {
                Store.Order o = store.orderList.get(i);
                if (u == null || o.userId == u.id) {
                    return o.no;
                }
            }
        }
        return null;
    }

    public boolean isOrderPaid(String orderId) {
        Store.Order o = store.orders.get(orderId);
        return o != null && o.paid;
    }

    /**
     * Marks an order paid as the payment provider would: extends membership, unlocks the film or
     * the lab feature, and publishes the pay-success message on MQTT. False for unknown orders.
     */
    public synchronized boolean markOrderPaid(String orderId) {
        return PayRoutes.complete(this, orderId);
    }

    /** Sets the unread-message count of the user with this phone and sends the notice the app shows as a badge. */
    public synchronized void sendUnreadNotice(String phone, int count) {
        Store.User u = store.userByPhone(phone);
        if (u != null) {
            unread.put(u.id, count);
            publishUnread(u.id);
        }
    }

    /**
     * The text a TV's login QR code carries; scanning it on the pad (Main or Mine "scan") sends
     * user/login_by_qr_code with its key, which the server accepts once. The TV has shown it these
     * many minutes: a code lives ten.
     */
    public String tvLoginQr(int minutesShown) {
        String key = newSecret().substring(0, 10);
        AuthRoutes.TV_KEYS.put(key, System.currentTimeMillis() - minutesShown * 60000L);
        return base + "/h5/tv_login?k=" + key;
    }

    /** Opens or closes the start-up ad as its operators would: an image shown for the given seconds. */
    public synchronized void setSplashAd(boolean open, int showSeconds) {
        JsonObject splash = Json.obj(store.config, "splash");
        splash.addProperty("open_status", open);
        splash.addProperty("show_time", showSeconds);
        store.config.add("splash", splash);
    }

    /** Sets how often, in milliseconds, the log settings ask the app to send its logs, as the log host's operators would. */
    public synchronized void setLogInterval(int ms) {
        JsonObject log = Json.obj(store.config, "log");
        log.addProperty("push_interval_time", ms);
        store.config.add("log", log);
    }

    /** Loses a film's video on the media host, or brings it back: while lost, its play addresses name a file that is not there. */
    public synchronized void setVideoLost(int movieId, boolean lost) {
        store.film(movieId).addProperty("video_lost", lost);
    }

    /** Releases a new app version (version code {@code species}) to every user, forced or optional. */
    public synchronized void releaseAppVersion(int species, boolean forced) {
        JsonObject v = Json.obj(store.config, "app_version");
        v.addProperty("species", String.valueOf(species));
        v.addProperty("version", species + ".0");
        v.addProperty("isForceUpdate", forced ? 1 : 0);
        v.addProperty("updateContent", forced ? "本次为必须更新" : "新版本可用");
        store.config.add("app_version", v);
    }

    /** Membership state (2 member, 3 expired) of the user with this phone, or 0 when unknown. */
    public int vipStateOf(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? 0 : u.vipState();
    }

    /** Film ids the user with this phone has as favourites. */
    public List<Integer> favoritesOf(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.favorites.keySet());
    }

    /** Film ids the user with this phone has play records for. */
    public List<Integer> historyOf(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.history.keySet());
    }

    /** Film names the user with this phone asked for (films the service lacks), in order. */
    public List<String> wishesOf(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.wishes);
    }

    /** Coming-soon film ids the user with this phone has reserved. */
    public List<Integer> reservationsOf(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.reservations);
    }

    /** TV logins the pad confirmed by scanning: {user id, short url key}. */
    public List<String[]> tvLogins() {
        return new ArrayList<>(tvLogins);
    }

    /** Log uploads as received: {path, the behaviour log frame as JSON text, or the form/body text of other uploads}. */
    public List<String[]> receivedLogs() {
        return new ArrayList<>(receivedLogs);
    }

    /** What clients published on MQTT: {client id, topic, payload}. */
    public List<String[]> mqttReceived() {
        return new ArrayList<>(broker.received);
    }

    /**
     * Calls a main API path as the user with this phone would from another device (a room owner,
     * another viewer): the route's own rules apply. Query/form parameters as "a=1&b=2", a JSON
     * body as text or null. Returns the answer's JSON text.
     */
    public synchronized String callAs(String phone, String method, String path, String params, String jsonBody) {
        Req r = new Req();
        r.method = method;
        r.area = "api";
        r.path = path;
        r.rawPath = "/v5.0/" + path;
        r.headers = new Headers();
        r.user = store.userByPhone(phone);
        parseForm(params, r.query);
        if (jsonBody != null) {
            r.json = JsonParser.parseString(jsonBody);
            r.raw = jsonBody.getBytes(StandardCharsets.UTF_8);
        }
        Object result;
        try {
            result = null;
            String[] parts = path.split("/");
            for (Route route : routes) {
                if (route.match(r, parts)) {
                    result = route.handler.handle(r);
                    break;
                }
            }
            if (result == null) {
                result = envelope("404", "no such path");
            }
        } catch (Fail f) {
            result = envelope(f.code, f.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Json.GSON.toJson((JsonElement) result);
    }

    /** Requests no route answered: "METHOD /path". */
    public List<String> unhandledRequests() {
        return new ArrayList<>(unhandled);
    }

    /** Requests the server got for its areas, in order: "METHOD /area/path". */
    public List<String> requests() {
        return new ArrayList<>(received);
    }

    // ---------------------------------------------------------------- helpers for the routes

    void on(String method, String area, String pattern, Handler h) {
        routes.add(new Route(method, area, pattern, h));
    }

    static String newSecret() {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static int randomDigits() {
        return 1000 + RANDOM.nextInt(9000);
    }

    static JsonObject ok(Object content) {
        JsonObject o = envelope("0", "");
        o.add("content", Json.el(content));
        return o;
    }

    static JsonObject envelope(String code, String info) {
        return Json.o("error_code", code, "error_info", info, "code", code, "message", info,
                "timestamp", System.currentTimeMillis(), "date", Store.now());
    }

    /** A paged list answer with the extended_content block some lists carry. */
    static JsonObject paged(List<?> all, int page, int size, JsonArray items) {
        JsonObject o = ok(items);
        int total = all.size();
        int s = size <= 0 ? 20 : size;
        int p = Math.max(page, 1);
        int pages = (total + s - 1) / s;
        o.add("extended_content", Json.o("total_page", pages, "total_size", total, "current_page", p, "page_number", p,
                "page_size", s, "first_page", p == 1, "last_page", p >= pages));
        o.addProperty("total", total);
        return o;
    }

    /** The signed-in user, or the bad-session error the app handles (50007). */
    Store.User user(Req r) {
        if (r.user == null) {
            throw new Fail("50007", "登录已失效，请重新登录");
        }
        return r.user;
    }

    String img(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.startsWith("http") ? name : base + "/media/" + name;
    }

    String h5(String page) {
        return base + "/h5/" + page;
    }

    /** One more unread message (a reply to the user's comment) and the badge notice for it. */
    void sendUnreadNoticeTo(int userId) {
        unread.merge(userId, 1, Integer::sum);
        publishUnread(userId);
    }

    private void publishUnread(int userId) {
        publishToUser(userId, Json.o("msg_type", "message_notification", "msg_code", "10", "timestamp", System.currentTimeMillis(),
                "content", Json.o("message_id", store.nextId("m"), "send_message_user_id", "0",
                        "receive_message_user_id", String.valueOf(userId), "unread_message_number", unread.getOrDefault(userId, 0))));
    }

    void publishToUser(int userId, JsonObject msg) {
        broker.publish("TOPIC_APD/notice/" + userId + "/", msg.toString());
        broker.publish("TOPIC_APD_DEV/notice/" + userId + "/", msg.toString());
    }

    void publishToRoom(String channelId, JsonObject msg) {
        broker.publish("TOPIC_APD/live_broadcast/" + channelId + "/", msg.toString());
        broker.publish("TOPIC_APD_DEV/live_broadcast/" + channelId + "/", msg.toString());
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        Req r = new Req();
        try {
            parse(ex, r);
            result = dispatch(r);
        } catch (Fail f) {
            result = envelope(f.code, f.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            result = envelope("999999999999", "server error: " + t);
        }
        try {
            byte[] body;
            String type;
            int status = 200;
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                body = raw.body;
                type = raw.type;
                status = raw.status;
                for (Map.Entry<String, String> h : raw.headers.entrySet()) {
                    ex.getResponseHeaders().set(h.getKey(), h.getValue());
                }
            } else {
                body = Json.GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        if (r.area == null) {
            unhandled.add(r.method + " " + r.path);
            Raw raw = new Raw("text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            raw.status = 404;
            return raw;
        }
        received.add(r.method + " /" + r.area + "/" + r.path);
        resolveSession(r);
        if ("api".equals(r.area)) {
            checkApiToken(r);
        }
        String[] parts = r.path.split("/");
        for (Route route : routes) {
            if (route.match(r, parts)) {
                synchronized (this) {
                    return route.handler.handle(r);
                }
            }
        }
        unhandled.add(r.method + " /" + r.area + "/" + r.path);
        Raw raw = new Raw("application/json", envelope("404", "no such path").toString().getBytes(StandardCharsets.UTF_8));
        raw.status = 404;
        return raw;
    }

    private void resolveSession(Req r) {
        for (String s : r.headerAll("session_id")) {
            Integer id = s == null ? null : sessions.get(s);
            if (id != null) {
                r.sessionId = s;
                r.user = store.users.get(id);
                return;
            }
        }
        String first = r.header("session_id");
        r.sessionId = first == null ? "" : first;
    }

    /** Main API calls carry the verify_info of an api token the server issued; conf_v3 and the message library are let through as the app sends them before any token. */
    private void checkApiToken(Req r) {
        if (r.path.equals("conf_v3") || r.path.startsWith("notice/") || r.path.equals("conf/notify_url")) {
            return;
        }
        for (String v : r.headerAll("verify_info")) {
            if (v != null && API_TOKENS.containsKey(v)) {
                if (!Signature.valid(r, "/" + r.rawPath.substring("/v5.0/".length()), API_TOKENS.get(v))) {
                    throw new Fail("190410000000", "签名无效");
                }
                return;
            }
        }
        throw new Fail("190410000000", "token 无效");
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        String full = ex.getRequestURI().getRawPath();
        for (int i = 0; i < AREAS.length; i += 2) {
            if (full.startsWith(AREAS[i])) {
                r.area = AREAS[i + 1];
                r.rawPath = full;
                r.path = decode(full.substring(AREAS[i].length()));
                break;
            }
        }
        if (r.area == null) {
            r.path = full;
        }
        String q = ex.getRequestURI().getRawQuery();
        parseForm(q, r.query);
        byte[] body = readAll(ex.getRequestBody());
        String enc = r.header("Content-Encoding");
        if (enc != null && enc.contains("gzip") && body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        r.raw = body;
        String type = r.header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(text, r.form);
        } else if (type != null && type.contains("multipart")) {
            // multipart parts are kept raw
        } else if (!text.trim().isEmpty()) {
            try {
                r.json = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                // not JSON: kept raw
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
