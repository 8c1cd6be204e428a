// Stand-in for the app's API servers (the brainiac API and its UAT copy, analytics, IPStack), seeded from data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the brainiac API under "/", the same API again under "/uat/", analytics under "/analytics/" and
 * IPStack under "/ipstack/", plus the media it hands out under "/stream/" and "/images/". State lives in
 * memory and is seeded from data.json. The same routes are served over HTTPS on a second port, and stream URLs
 * are handed out scheme-less ("//127.0.0.1:PORT/..."), as the real API sends them and the player prefixes https:.
 * Its certificate (localhost.p12 beside data.json, for 127.0.0.1) is trusted through javax.net.ssl.trustStore.
 */
public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int PUBLIC = 0, MFA = 1, SESSION = 2;
    private static final int FAVORITES = 6;
    private static final long MFA_TIMEOUT_MS = 5 * 60 * 1000L;
    private static final long LOGIN_TOKEN_MS = 10 * 60 * 1000L;
    private static final long ANALYTICS_TOKEN_S = 60 * 60L;

    private final HttpServer http;
    private final HttpsServer https;
    private final String mediaUrl;
    private final ExecutorService executor;
    private final String url;
    private final JsonObject data;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> titles = new LinkedHashMap<>();
    private final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    private final List<Route> brainiac = new ArrayList<>();
    private final List<Route> analytics = new ArrayList<>();
    private final List<Route> ipstack = new ArrayList<>();
    private final List<Route> media = new ArrayList<>();

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, MfaTransaction> mfaTransactions = new LinkedHashMap<>();
    private final Map<Long, Boolean> mfaEnrolled = new HashMap<>();
    private final Map<String, DeviceLogin> deviceLogins = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> subscriptions = new HashMap<>();
    private final Map<Long, Map<Long, JsonObject>> watchLists = new HashMap<>();
    private final Map<Long, List<JsonObject>> devices = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final List<JsonObject> drmTokens = new ArrayList<>();
    private final Map<String, Long> analyticsTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> analyticsEvents = new LinkedHashMap<>();
    private final List<String> acceptLanguages = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, byte[]> mediaCache = new HashMap<>();
    private long nextId = 1;
    private final Object chat;
    private Pattern failing;

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("id").getAsLong(), u);
            mfaEnrolled.put(u.get("id").getAsLong(), bool(u, "mfaEnrolled"));
        }
        for (JsonElement e : data.getAsJsonArray("titles")) {
            titles.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        chat = mountChat();
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.setExecutor(executor);
        https.createContext("/", this::exchange);
        https.start();
        mediaUrl = "//127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** Starts on a free port of 127.0.0.1, seeded from stubs/api-server/data.json (or the file named by -Dapiserver.data). */
    public static ApiServer start() {
        try {
            String text = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
            return new ApiServer(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the API stand-in", e);
        }
    }

    /** The stand-in's key and certificate for 127.0.0.1 (password "apiserver"); tests name it as javax.net.ssl.trustStore. */
    public static File keyStore() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/api-server/localhost.p12");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/api-server/localhost.p12 not found above " + System.getProperty("user.dir"));
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "apiserver".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "apiserver".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot load " + keyStore(), e);
        }
    }

    private static File dataFile() {
        String named = System.getProperty("apiserver.data");
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/api-server/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/api-server/data.json not found above " + System.getProperty("user.dir"));
    }

    /** The support chat's stand-in (stubs/hfcvsdk), when it is built, serves under "/chat/" of the same URL. */
    private Object mountChat() {
        try {
            Object handler = Class.forName("chatserver.ChatServer").getDeclaredConstructor().newInstance();
            http.createContext("/chat/", (com.sun.net.httpserver.HttpHandler) handler);
            return handler;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** The chat stand-in mounted at "/chat/" (a chatserver.ChatServer), or null when it isn't built. */
    public Object chatServer() {
        return chat;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- what tests read and the hooks they call

    /** Every Accept-Language header seen, in order. */
    public synchronized List<String> acceptLanguages() {
        return new ArrayList<>(acceptLanguages);
    }

    /** "METHOD /path" of every request, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Session tokens that are open (MFA done) for the user with this e-mail. */
    public synchronized List<String> sessionsOf(String email) {
        List<String> out = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (!s.mfaPending && s.userId == userIdOf(email)) {
                out.add(s.token);
            }
        }
        return out;
    }

    public synchronized boolean isSessionOpen(String token) {
        Session s = sessions.get(token);
        return s != null && !s.mfaPending;
    }

    /** Ends every session, as the real servers do after a time-out. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** Answers 503 to each API call whose path (less its API's prefix) matches [regex], as a server that is down; null: none. */
    public synchronized void fail(String regex) {
        failing = regex == null ? null : Pattern.compile(regex);
    }

    /** Support tickets received: each ticket's details as sent, plus "id", "userId" and "attachment". */
    public synchronized List<String> tickets() {
        List<String> out = new ArrayList<>();
        for (JsonObject t : tickets) {
            out.add(GSON.toJson(t));
        }
        return out;
    }

    /** Analytics events accepted of one kind: "user/login", "page/view" or "video/playback". */
    public synchronized int eventCount(String kind) {
        List<JsonObject> list = analyticsEvents.get(kind);
        return list == null ? 0 : list.size();
    }

    /** The bodies of the analytics events accepted of one kind, as JSON. */
    public synchronized List<String> events(String kind) {
        List<String> out = new ArrayList<>();
        for (JsonObject e : analyticsEvents.getOrDefault(kind, Collections.emptyList())) {
            out.add(GSON.toJson(e));
        }
        return out;
    }

    public synchronized int analyticsTokensIssued() {
        return analyticsTokens.size();
    }

    /** Title ids the user holds as favorites. */
    public synchronized List<Long> favoritesOf(String email) {
        List<Long> out = new ArrayList<>();
        for (JsonObject s : subscriptions.getOrDefault(userIdOf(email), Collections.emptyList())) {
            if (s.get("subscriptionContentType").getAsInt() == FAVORITES) {
                out.add(s.get("titleId").getAsLong());
            }
        }
        return out;
    }

    /** The stored playback position (seconds, as sent) of a video for a user, or null. */
    public synchronized String watchPosition(String email, long videoId) {
        JsonObject d = watchLists.getOrDefault(userIdOf(email), Collections.emptyMap()).get(videoId);
        return d == null ? null : str(d, "lastPosition");
    }

    /** Ids of MFA transactions requested for the user, oldest first. */
    public synchronized List<String> mfaTransactions(String email) {
        List<String> out = new ArrayList<>();
        for (MfaTransaction t : mfaTransactions.values()) {
            if (t.userId == userIdOf(email)) {
                out.add(t.id);
            }
        }
        return out;
    }

    /** Approves an MFA transaction, as the user's Okta Verify would. */
    public synchronized void approveMfa(String transactionId) {
        mfaTransactions.get(transactionId).result = "SUCCESS";
    }

    public synchronized void rejectMfa(String transactionId) {
        mfaTransactions.get(transactionId).result = "REJECTED";
    }

    /** Approves the user's pending MFA transactions. */
    public synchronized void approveMfaOf(String email) {
        for (MfaTransaction t : mfaTransactions.values()) {
            if (t.userId == userIdOf(email) && "WAITING".equals(t.result)) {
                t.result = "SUCCESS";
            }
        }
    }

    /** Login codes the TV got from user/device/login-token, oldest first. */
    public synchronized List<String> loginTokens() {
        return new ArrayList<>(deviceLogins.keySet());
    }

    /** Activates a TV's login code for a user, as login-token/activate from that user's phone does. */
    public synchronized void activateLoginToken(String loginToken, String email) {
        DeviceLogin d = deviceLogins.get(loginToken);
        d.activatedBy = userIdOf(email);
    }

    /** Drm tokens handed out: videoId, userId, minutes, persistent, token. */
    public synchronized List<String> drmTokens() {
        List<String> out = new ArrayList<>();
        for (JsonObject t : drmTokens) {
            out.add(GSON.toJson(t));
        }
        return out;
    }

    // ---------------------------------------------------------------- plumbing

    private static final class Session {
        String token;
        long userId;
        String partnerId;
        boolean mfaPending;
        boolean mfaVerified;
        boolean tokenized;
        Long brandId;
        String installId;
    }

    private static final class MfaTransaction {
        String id;
        long userId;
        long created;
        String result = "WAITING";
    }

    private static final class DeviceLogin {
        String loginToken;
        String secureLoginToken;
        String installId;
        String partnerId;
        long expires;
        Long activatedBy;
    }

    private interface Handler {
        Resp handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final int access;
        final Handler handler;

        Route(String method, String regex, int access, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.access = access;
            this.handler = handler;
        }
    }

    private static final class Req {
        String method;
        String path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Headers headers;
        byte[] body;
        String remote;
        Matcher m;
        Session session;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        List<Long> qLongs(String name) {
            List<Long> out = new ArrayList<>();
            for (String s : qs(name)) {
                try {
                    out.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException ignored) {
                    // dropped, like any value the server can't read
                }
            }
            return out;
        }

        int qInt(String name, int fallback) {
            try {
                return q(name) == null ? fallback : Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        long id(int group) {
            return Long.parseLong(m.group(group));
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8);
            return text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    private static final class Resp {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        Resp header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private Resp json(int status, JsonElement body) {
        String text = GSON.toJson(body).replace("{base}", url).replace("{media}", mediaUrl);
        return new Resp(status, text.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private Resp json(JsonElement body) {
        return json(200, body);
    }

    private static Resp empty(int status) {
        return new Resp(status, new byte[0], null);
    }

    /** The error body the app's LoginError reads; "" is its NO_DETAILS. */
    private Resp error(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return json(status, o);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8);
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            r.headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            resp = dispatch(r);
        } catch (com.google.gson.JsonParseException | IllegalStateException e) {
            resp = error(400, "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = error(500, "");
        }
        Headers h = ex.getResponseHeaders();
        if (resp.type != null) {
            h.set("Content-Type", resp.type);
        }
        resp.headers.forEach(h::set);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 || head ? -1 : resp.body.length);
        if (!head && resp.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req r) throws IOException {
        String path = r.path;
        List<Route> api;
        if (path.startsWith("/uat/")) {
            api = brainiac;
            path = path.substring("/uat/".length());
        } else if (path.startsWith("/analytics/")) {
            api = analytics;
            path = path.substring("/analytics/".length());
        } else if (path.startsWith("/ipstack/")) {
            api = ipstack;
            path = path.substring("/ipstack/".length());
        } else if (path.startsWith("/stream/") || path.startsWith("/images/")) {
            api = media;
            path = path.substring(1);
        } else {
            api = brainiac;
            path = path.substring(1);
        }
        synchronized (this) {
            requests.add(r.method + " " + r.path);
            String lang = r.header("Accept-Language");
            if (lang != null) {
                acceptLanguages.add(lang);
            }
            if (failing != null && api != media && failing.matcher(path).matches()) {
                return error(503, "");
            }
        }
        boolean pathKnown = false;
        for (Route route : api) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method) && !("GET".equals(route.method) && "HEAD".equals(r.method))) {
                continue;
            }
            r.m = m;
            if (api == media) {
                return route.handler.handle(r);
            }
            synchronized (this) {
                if (route.access != PUBLIC) {
                    String token = r.header("Authorization");
                    Session s = token == null ? null : sessions.get(token);
                    if (s == null || (s.mfaPending && route.access == SESSION)) {
                        return error(401, "");
                    }
                    r.session = s;
                }
                return route.handler.handle(r);
            }
        }
        return pathKnown ? error(405, "") : error(404, "");
    }

    private void on(List<Route> api, String method, String regex, int access, Handler h) {
        api.add(new Route(method, regex, access, h));
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // sign-in, sessions, TV device login
        on(brainiac, "POST", "login", PUBLIC, this::login);
        on(brainiac, "POST", "logout", PUBLIC, this::logout);
        on(brainiac, "GET", "web/login-content", PUBLIC, this::loginContent);
        on(brainiac, "GET", "system/app-version", PUBLIC, this::appVersion);
        on(brainiac, "POST", "system/validate-session", SESSION, this::validateSession);
        on(brainiac, "POST", "user/device/([^/]+)/renew-session", PUBLIC, this::renewSession);
        on(brainiac, "GET", "user/device/login-token", PUBLIC, this::newLoginToken);
        on(brainiac, "POST", "user/device/login-token", PUBLIC, this::secureLoginToken);
        on(brainiac, "POST", "user/device/login-token/activate", SESSION, this::activateLoginToken);
        on(brainiac, "GET", "user/device/([^/]+)/login-token/([^/]+)", PUBLIC, this::loginWithCode);
        on(brainiac, "POST", "system/analytics-token", SESSION, this::analyticsToken);
        // MFA
        on(brainiac, "GET", "user/(\\d+)/mfa-valid", MFA, this::mfaValid);
        on(brainiac, "GET", "user/(\\d+)/mfa-status", MFA, this::mfaStatus);
        on(brainiac, "GET", "user/(\\d+)/mfa-request", MFA, this::mfaRequest);
        on(brainiac, "GET", "user/(\\d+)/mfa-validate/([^/]+)", MFA, this::mfaValidate);
        on(brainiac, "GET", "user/(\\d+)/mfa-activation", MFA, this::mfaActivation);
        // user: brands, devices
        on(brainiac, "GET", "user/session/brand", SESSION, this::brands);
        on(brainiac, "PUT", "user/session/brand/(\\d+)", SESSION, this::chooseBrand);
        on(brainiac, "DELETE", "user/session/brand", SESSION, this::dropBrand);
        on(brainiac, "GET", "user/device", SESSION, this::devices);
        on(brainiac, "POST", "user/device", SESSION, this::registerDevice);
        on(brainiac, "PUT", "user/device/([^/]+)/token", SESSION, this::updateDevice);
        // home and lists
        on(brainiac, "GET", "app/home-screen/current-user", SESSION, this::homeScreen);
        on(brainiac, "GET", "web/publish-list/(\\d+)/my-items", SESSION, this::publishListItems);
        on(brainiac, "GET", "event/(\\d+)", SESSION, this::event);
        // titles
        on(brainiac, "GET", "title", SESSION, this::rootTitle);
        on(brainiac, "GET", "title/web/title", SESSION, this::search);
        on(brainiac, "GET", "web/auto-suggest", SESSION, this::autoSuggest);
        on(brainiac, "GET", "title/(\\d+)", SESSION, this::title);
        on(brainiac, "GET", "title/(\\d+)/season-list", SESSION, this::seasonList);
        on(brainiac, "GET", "title/(\\d+)/episode-list", SESSION, this::episodeList);
        on(brainiac, "GET", "title/(\\d+)/web/asset", SESSION, this::titleAssets);
        on(brainiac, "GET", "title/(\\d+)/release", SESSION, this::releases);
        on(brainiac, "GET", "title/(\\d+)/talent", SESSION, this::talent);
        on(brainiac, "GET", "title/(\\d+)/genre", SESSION, this::titleGenres);
        on(brainiac, "GET", "lookup/genre/(\\d+)", SESSION, r -> lookup("genres", r.id(1)));
        on(brainiac, "GET", "lookup/company/(\\d+)", SESSION, r -> lookup("companies", r.id(1)));
        on(brainiac, "GET", "talent/(\\d+)", SESSION, this::talentById);
        on(brainiac, "GET", "talent/(\\d+)/(?:web/)?title-role", SESSION, this::titleRoles);
        on(brainiac, "GET", "talent/(\\d+)/title", SESSION, this::titlesOfTalent);
        on(brainiac, "POST", "heartbeat", SESSION, r -> empty(200).header("Authorization", r.session.token));
        // favorites
        on(brainiac, "POST", "title/(\\d+)/user-subscription", SESSION, this::subscribe);
        on(brainiac, "GET", "title/(\\d+)/user-subscription/(\\d+)", SESSION, this::subscriptionsOfTitle);
        on(brainiac, "DELETE", "title/(\\d+)/user-subscription/(\\d+)/subscription-type/(\\d+)", SESSION, this::unsubscribe);
        on(brainiac, "GET", "user/(\\d+)/title-user-subscription", SESSION, this::subscriptionsOfUser);
        // watch list
        on(brainiac, "GET", "user/watch-list/(\\d+)", SESSION, this::watchListEntry);
        on(brainiac, "POST", "user/watch-list/(\\d+)/(\\d+)", SESSION, this::addToWatchList);
        on(brainiac, "PUT", "user/watch-list/(\\d+)/(\\d+)", SESSION, this::updateWatchList);
        on(brainiac, "DELETE", "user/(\\d+)/watch-list/(\\d+)", SESSION, this::deleteFromWatchList);
        on(brainiac, "GET", "user/recently-watched", SESSION, this::recentlyWatched);
        // videos
        on(brainiac, "GET", "asset/video/streamURL", SESSION, this::streamUrls);
        on(brainiac, "GET", "asset/video/thumbnailURL", SESSION, this::thumbnailUrls);
        on(brainiac, "GET", "asset/video/(\\d+)", SESSION, this::video);
        on(brainiac, "GET", "asset/video/(\\d+)/forensic-url", SESSION, this::forensicUrl);
        on(brainiac, "GET", "asset/video/(\\d+)/drm-token", SESSION, this::drmToken);
        // support
        on(brainiac, "GET", "support/section", SESSION, r -> json(support("sections")));
        on(brainiac, "GET", "support/category", SESSION, r -> json(support("categories")));
        on(brainiac, "GET", "support/priority", SESSION, r -> json(support("priorities")));
        on(brainiac, "GET", "support/ticket-custom-field", SESSION, r -> json(support("customFields")));
        on(brainiac, "POST", "support/ticket", SESSION, this::ticket);
        // analytics (the app's paths are absolute: /analytics/user/login ...)
        on(analytics, "POST", "(user/login|page/view|video/playback)", PUBLIC, this::analyticsEvent);
        // IPStack
        on(ipstack, "GET", "check", PUBLIC, this::ipCheck);
        // media handed out above
        on(media, "GET", "stream/(\\d+)/manifest\\.mpd", PUBLIC, r -> mpd(r, r.id(1), null));
        on(media, "GET", "stream/(\\d+)/audio\\.mp4", PUBLIC, r -> mp4(r, r.id(1), null));
        on(media, "GET", "stream/(\\d+)/video\\.mp4", PUBLIC, r -> mp4(r, -r.id(1), null));
        on(media, "GET", "stream/(\\d+)/forensic/([^/]+)/manifest\\.mpd", PUBLIC, r -> mpd(r, r.id(1), r.m.group(2)));
        on(media, "GET", "stream/(\\d+)/forensic/([^/]+)/audio\\.mp4", PUBLIC, r -> mp4(r, r.id(1), r.m.group(2)));
        on(media, "GET", "stream/(\\d+)/forensic/([^/]+)/video\\.mp4", PUBLIC, r -> mp4(r, -r.id(1), r.m.group(2)));
        on(media, "GET", "stream/(\\d+)/thumbnails\\.vtt", PUBLIC, r -> videos.containsKey(r.id(1))
                ? new Resp(200, Media.thumbnailsVtt(r.id(1)).getBytes(StandardCharsets.UTF_8), "text/vtt") : error(404, ""));
        on(media, "GET", "images/([A-Za-z0-9_.-]+)", PUBLIC, r -> new Resp(200, Media.png(r.m.group(1)), "image/png"));
    }

    // ---------------------------------------------------------------- sign-in and sessions

    private String partnerOf(Req r) {
        String id = r.header("WBTV-Partner-Id");
        String key = r.header("WBTV-Partner-Key");
        for (JsonElement e : data.getAsJsonArray("partners")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(id) && str(p, "key").equals(key)) {
                return id;
            }
        }
        return null;
    }

    private Session newSession(long userId, String partnerId) {
        Session s = new Session();
        s.token = token("wbtvd-");
        s.userId = userId;
        s.partnerId = partnerId;
        sessions.put(s.token, s);
        return s;
    }

    private Resp signedIn(int status, Session s, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("Authorization", s.token);
        o.addProperty("UserId", String.valueOf(s.userId));
        if (error != null) {
            o.addProperty("error", error);
        }
        return json(status, o).header("Authorization", s.token);
    }

    private Resp login(Req r) {
        String partner = partnerOf(r);
        if (partner == null) {
            return error(403, "");
        }
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        String email = first(str(body, "email"), str(body, "emailaddress"), str(body, "emailAddress"));
        String password = str(body, "password");
        JsonObject user = email == null ? null : users.get(userIdOf(email));
        boolean mfa = user != null && bool(user, "mfaRequired");
        // a login by e-mail alone is only completed by the user's Okta Verify
        if (user == null || (password == null ? !mfa : !password.equals(str(user, "password")))) {
            return error(401, "");
        }
        long userId = user.get("id").getAsLong();
        List<Session> open = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.userId == userId && !s.mfaPending) {
                open.add(s);
            }
        }
        if (open.size() >= user.get("maxSessions").getAsInt()) {
            if (!"true".equalsIgnoreCase(r.q("clear-old-session"))) {
                return error(401, "EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED");
            }
            open.forEach(s -> sessions.remove(s.token));
        }
        sessions.values().removeIf(s -> s.userId == userId && s.mfaPending);
        Session s = newSession(userId, partner);
        if (mfa) {
            s.mfaPending = true;
            return signedIn(401, s, "MFARequired");
        }
        return signedIn(200, s, null);
    }

    private Resp logout(Req r) {
        String token = r.header("Authorization");
        if (token == null || sessions.remove(token) == null) {
            return error(401, "");
        }
        return empty(200);
    }

    private Resp loginContent(Req r) {
        if (partnerOf(r) == null) {
            return error(403, "");
        }
        return json(data.get("loginContent"));
    }

    private Resp appVersion(Req r) {
        for (JsonElement e : data.getAsJsonArray("appVersions")) {
            if (str(e.getAsJsonObject(), "appName").equals(r.q("app-name"))) {
                return json(e);
            }
        }
        return error(404, "");
    }

    private Resp validateSession(Req r) {
        Session s = r.session;
        JsonObject u = users.get(s.userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", s.userId);
        o.addProperty("firstName", str(u, "firstName"));
        o.addProperty("lastName", str(u, "lastName"));
        o.addProperty("emailAddress", str(u, "email"));
        o.addProperty("isAnonymous", false);
        o.addProperty("isTokenized", s.tokenized);
        if (s.brandId != null) {
            o.addProperty("brandId", s.brandId);
        }
        o.addProperty("isAdmin", bool(u, "isAdmin"));
        o.add("eventIds", u.get("eventIds"));
        return json(o);
    }

    /** Renews the session named by the Authorization header or the body's sessionToken. */
    private Resp renewSession(Req r) {
        if (partnerOf(r) == null) {
            return error(403, "");
        }
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        String token = first(r.header("Authorization"), str(body, "sessionToken"));
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.mfaPending) {
            return error(401, "");
        }
        s.installId = r.m.group(1);
        return signedIn(200, s, null);
    }

    private Resp newLoginToken(Req r) {
        DeviceLogin d = new DeviceLogin();
        do {
            d.loginToken = String.format("%06d", RANDOM.nextInt(1_000_000));
        } while (deviceLogins.containsKey(d.loginToken));
        d.expires = System.currentTimeMillis() + LOGIN_TOKEN_MS;
        deviceLogins.put(d.loginToken, d);
        JsonObject o = new JsonObject();
        o.addProperty("loginToken", d.loginToken);
        o.addProperty("loginTokenExpiration", loginTokenDate(d.expires));
        return json(o);
    }

    private Resp secureLoginToken(Req r) {
        String partner = partnerOf(r);
        if (partner == null) {
            return error(403, "");
        }
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        DeviceLogin d = deviceLogins.get(str(body, "loginToken"));
        String installId = str(body, "installId");
        if (d == null || installId == null || d.expires < System.currentTimeMillis()) {
            return error(404, "");
        }
        d.installId = installId;
        d.partnerId = partner;
        d.secureLoginToken = token("");
        d.expires = System.currentTimeMillis() + LOGIN_TOKEN_MS;
        JsonObject o = new JsonObject();
        o.addProperty("installId", d.installId);
        o.addProperty("loginToken", d.loginToken);
        o.addProperty("loginTokenExpiration", loginTokenDate(d.expires));
        o.addProperty("partnerId", partner);
        o.addProperty("secureLoginToken", d.secureLoginToken);
        return json(o);
    }

    /** The phone approves a TV: the QR code carries the TV's token (the app puts the login code there). */
    private Resp activateLoginToken(Req r) {
        if (partnerOf(r) == null) {
            return error(403, "");
        }
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        String code = str(body, "secureLoginToken");
        for (DeviceLogin d : deviceLogins.values()) {
            boolean named = code != null && (code.equals(d.secureLoginToken) || code.equals(d.loginToken));
            if (named && d.installId != null && d.expires >= System.currentTimeMillis() && d.activatedBy == null) {
                d.activatedBy = r.session.userId;
                return empty(200);
            }
        }
        return error(404, "");
    }

    /** The TV's poll: once activated, a session for the approving user, handed out once. */
    private Resp loginWithCode(Req r) {
        DeviceLogin d = deviceLogins.get(r.m.group(2));
        if (d == null || !r.m.group(1).equals(d.installId) || d.expires < System.currentTimeMillis()) {
            return error(404, "");
        }
        if (d.activatedBy == null) {
            return error(401, "");
        }
        deviceLogins.remove(d.loginToken);
        Session s = newSession(d.activatedBy, d.partnerId);
        s.tokenized = true;
        s.installId = d.installId;
        return signedIn(200, s, null);
    }

    // ---------------------------------------------------------------- MFA

    private Resp mfaUserCheck(Req r) {
        return r.id(1) == r.session.userId ? null : error(403, "");
    }

    private Resp mfaValid(Req r) {
        Resp denied = mfaUserCheck(r);
        if (denied != null) {
            return denied;
        }
        return r.session.mfaVerified ? empty(200) : error(403, "MFARequired");
    }

    private Resp mfaStatus(Req r) {
        Resp denied = mfaUserCheck(r);
        if (denied != null) {
            return denied;
        }
        if (!mfaEnrolled.getOrDefault(r.session.userId, false)) {
            return error(404, "NotEnrolled");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ACTIVE");
        return json(o);
    }

    private Resp mfaRequest(Req r) {
        Resp denied = mfaUserCheck(r);
        if (denied != null) {
            return denied;
        }
        if (!mfaEnrolled.getOrDefault(r.session.userId, false)) {
            return error(404, "NotEnrolled");
        }
        MfaTransaction t = new MfaTransaction();
        t.id = token("tx-");
        t.userId = r.session.userId;
        t.created = System.currentTimeMillis();
        if (bool(users.get(t.userId), "mfaAutoApprove")) {
            t.result = "SUCCESS";
        }
        mfaTransactions.put(t.id, t);
        JsonObject o = new JsonObject();
        o.addProperty("transactionId", t.id);
        return json(o);
    }

    private Resp mfaValidate(Req r) {
        Resp denied = mfaUserCheck(r);
        if (denied != null) {
            return denied;
        }
        MfaTransaction t = mfaTransactions.get(r.m.group(2));
        if (t == null || t.userId != r.session.userId) {
            return error(404, "");
        }
        if ("WAITING".equals(t.result) && System.currentTimeMillis() - t.created > MFA_TIMEOUT_MS) {
            t.result = "TIMEOUT";
        }
        if ("SUCCESS".equals(t.result)) {
            r.session.mfaPending = false;
            r.session.mfaVerified = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", t.result);
        return json(o);
    }

    /** Enrolment: the activation the user completes on the phone; the next status check sees it. */
    private Resp mfaActivation(Req r) {
        Resp denied = mfaUserCheck(r);
        if (denied != null) {
            return denied;
        }
        mfaEnrolled.put(r.session.userId, true);
        return empty(200);
    }

    // ---------------------------------------------------------------- user: brands and devices

    private Resp brands(Req r) {
        JsonArray out = new JsonArray();
        JsonArray mine = users.get(r.session.userId).getAsJsonArray("brandIds");
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (mine.contains(e.getAsJsonObject().get("id"))) {
                out.add(e);
            }
        }
        return json(out);
    }

    private Resp chooseBrand(Req r) {
        if (!users.get(r.session.userId).getAsJsonArray("brandIds").contains(new JsonPrimitive(r.id(1)))) {
            return error(403, "");
        }
        r.session.brandId = r.id(1);
        return empty(200);
    }

    private Resp dropBrand(Req r) {
        r.session.brandId = null;
        return empty(200);
    }

    private Resp devices(Req r) {
        JsonArray out = new JsonArray();
        devices.getOrDefault(r.session.userId, Collections.emptyList()).forEach(out::add);
        return json(out);
    }

    private Resp registerDevice(Req r) {
        if (partnerOf(r) == null) {
            return error(403, "");
        }
        JsonObject d = r.json().getAsJsonObject();
        List<JsonObject> mine = devices.computeIfAbsent(r.session.userId, k -> new ArrayList<>());
        mine.removeIf(x -> str(x, "installId") != null && str(x, "installId").equals(str(d, "installId")));
        d.addProperty("id", nextId++);
        d.addProperty("userId", r.session.userId);
        d.addProperty("createdDate", now());
        mine.add(d);
        return json(d);
    }

    private Resp updateDevice(Req r) {
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        for (JsonObject d : devices.getOrDefault(r.session.userId, Collections.emptyList())) {
            if (r.m.group(1).equals(str(d, "installId"))) {
                body.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                d.addProperty("installId", r.m.group(1));
                d.addProperty("updatedDate", now());
                return json(d);
            }
        }
        return error(404, "");
    }

    // ---------------------------------------------------------------- home and lists

    private Resp homeScreen(Req r) {
        Long brand = r.q("brand-id") != null ? Long.valueOf(r.q("brand-id")) : r.session.brandId;
        JsonArray lists = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("homeScreens")) {
            JsonObject screen = e.getAsJsonObject();
            JsonElement b = screen.get("brandId");
            boolean match = brand == null ? b.isJsonNull() : !b.isJsonNull() && b.getAsLong() == brand;
            if (match) {
                for (JsonElement l : screen.getAsJsonArray("lists")) {
                    lists.add(l);
                }
            }
        }
        String accept = r.header("Accept");
        if (accept == null || !accept.contains("v2")) {
            return json(lists);
        }
        JsonObject o = new JsonObject();
        JsonObject user = users.get(r.session.userId);
        JsonArray homeTitles = new JsonArray();
        // a user granted titles of its own (e.g. an event's) gets those instead of the publish lists
        for (JsonElement id : user.has("homeTitleIds") ? user.getAsJsonArray("homeTitleIds") : new JsonArray()) {
            JsonObject t = titles.get(id.getAsLong());
            if (t != null && (brand == null || !t.has("brandId") || t.get("brandId").getAsLong() == brand)) {
                homeTitles.add(browseTitle(t, r.session));
            }
        }
        if (homeTitles.size() > 0) {
            o.add("homeScreenPublishLists", new JsonArray());
            o.add("homeTitles", homeTitles);
            o.addProperty("contentType", homeTitles.size() == 1 ? "SINGLE_TITLE" : "MULTIPLE_TITLES");
        } else {
            o.add("homeScreenPublishLists", lists);
            o.addProperty("contentType", lists.size() == 0 ? "NO_CONTENT_NO_DEFAULT" : "HOME_SCREEN_PUBLISH_LIST");
        }
        return json(o);
    }

    private Resp publishListItems(Req r) {
        JsonElement items = data.getAsJsonObject("publishLists").get(r.m.group(1));
        if (items == null) {
            return error(404, "");
        }
        boolean urls = !"false".equalsIgnoreCase(r.q("load-urls"));
        Long brand = r.q("brand-id") != null ? Long.valueOf(r.q("brand-id")) : null;
        JsonArray out = new JsonArray();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject root = item.has("rootTitleId") ? titles.get(item.get("rootTitleId").getAsLong()) : null;
            if (brand != null && root != null && root.has("brandId") && root.get("brandId").getAsLong() != brand) {
                continue;
            }
            item.addProperty("publishListId", Long.parseLong(r.m.group(1)));
            item.addProperty("isFavorite", root != null && isFavorite(r.session.userId, root.get("id").getAsLong()));
            if (item.has("imageUrl")) {
                for (String size : new String[] {"imageThumbnailUrl", "imagePreviewUrl", "imageLargeThumbnailUrl", "imageLargePreviewUrl"}) {
                    item.add(size, item.get("imageUrl"));
                }
            }
            if (!item.has("publishListDisplayName")) { // an item that points at a list names it itself
                item.addProperty("publishListDisplayName", listName(Long.parseLong(r.m.group(1))));
            }
            if (!urls) {
                item.remove("videoUrl");
            }
            out.add(item);
        }
        return json(out);
    }

    private String listName(long publishListId) {
        for (JsonElement e : data.getAsJsonArray("homeScreens")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lists")) {
                if (l.getAsJsonObject().get("publishListId").getAsLong() == publishListId) {
                    return str(l.getAsJsonObject(), "publishListDisplayName");
                }
            }
        }
        return null;
    }

    private Resp event(Req r) {
        int id = (int) r.id(1);
        if (!users.get(r.session.userId).getAsJsonArray("eventIds").contains(new JsonPrimitive(id))) {
            return error(403, "");
        }
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (ev.get("eventId").getAsInt() != id) {
                continue;
            }
            JsonObject o = ev.deepCopy();
            o.remove("brandId");
            o.add("brand", find(data.getAsJsonArray("brands"), "id", ev.get("brandId").getAsLong()));
            for (JsonElement t : o.getAsJsonArray("titles")) {
                JsonObject et = t.getAsJsonObject();
                long titleId = et.get("titleId").getAsLong();
                et.add("title", titleJson(titles.get(titleId), r.session));
                et.addProperty("isFavorite", isFavorite(r.session.userId, titleId));
                et.addProperty("backgroundOverride", false);
                et.addProperty("synopsisOverride", false);
                et.addProperty("thumbnailOverride", false);
            }
            return json(o);
        }
        return error(404, "");
    }

    // ---------------------------------------------------------------- titles

    private static final String[] SERVER_ONLY = {"brandId", "companyId", "genreIds", "titleId", "blockedPartnerIds",
        "blockedMessage", "maxNumberOfView"};

    private JsonObject titleJson(JsonObject t, Session s) {
        JsonObject o = t.deepCopy();
        for (String k : SERVER_ONLY) {
            o.remove(k);
        }
        o.addProperty("isFavorite", isFavorite(s.userId, t.get("id").getAsLong()));
        return o;
    }

    private JsonObject browseTitle(JsonObject t, Session s) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "name", "displayName", "category", "categoryName", "madeForType", "parentTitleId",
            "parentTitleDisplayName", "season", "runningOrder", "runTime", "episodeCount", "titleReleaseDate", "active",
            "shortSynopsis", "synopsis", "defaultImagePortraitThumbnailUrl"}) {
            if (t.has(k)) {
                o.add(k, t.get(k));
            }
        }
        long id = t.get("id").getAsLong();
        o.addProperty("countOfChildSeasons", children(id).size());
        String date = str(t, "titleReleaseDate");
        if (date != null) {
            o.addProperty("year", Integer.parseInt(date.substring(0, 4)));
        }
        JsonArray genres = new JsonArray();
        for (JsonElement g : t.has("genreIds") ? t.getAsJsonArray("genreIds") : new JsonArray()) {
            genres.add(str(find(data.getAsJsonArray("genres"), "id", g.getAsLong()), "name"));
        }
        o.add("genres", genres);
        JsonObject v = defaultVideo(id);
        if (v != null) {
            o.addProperty("defaultVideoId", v.get("id").getAsLong());
        }
        o.addProperty("isFavorite", isFavorite(s.userId, id));
        return o;
    }

    private List<JsonObject> children(long parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : titles.values()) {
            if (t.has("parentTitleId") && t.get("parentTitleId").getAsLong() == parentId) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingInt(t -> t.has("runningOrder") ? t.get("runningOrder").getAsInt()
            : t.has("season") ? t.get("season").getAsInt() : 0));
        return out;
    }

    /** The title and every title below it. */
    private List<Long> family(long titleId) {
        List<Long> out = new ArrayList<>();
        out.add(titleId);
        for (JsonObject c : children(titleId)) {
            out.addAll(family(c.get("id").getAsLong()));
        }
        return out;
    }

    private JsonObject root(JsonObject t) {
        while (t.has("parentTitleId") && titles.containsKey(t.get("parentTitleId").getAsLong())) {
            t = titles.get(t.get("parentTitleId").getAsLong());
        }
        return t;
    }

    private JsonObject defaultVideo(long titleId) {
        for (long id : family(titleId)) {
            for (JsonObject v : videos.values()) {
                int type = v.get("contentType").getAsInt();
                if (v.get("titleId").getAsLong() == id && type >= 101 && type <= 103) {
                    return v;
                }
            }
        }
        return null;
    }

    private JsonObject titleOr404(long id) {
        return titles.get(id);
    }

    private Resp title(Req r) {
        JsonObject t = titleOr404(r.id(1));
        return t == null ? error(404, "") : json(titleJson(t, r.session));
    }

    private Resp rootTitle(Req r) {
        List<Long> ids = r.qLongs("title-id");
        JsonArray results = new JsonArray();
        for (long id : ids) {
            JsonObject t = titles.get(id);
            if (t != null) {
                JsonObject o = browseTitle(root(t), r.session);
                o.add("titleHierarchyPermissionList", hierarchy(t));
                results.add(o);
            }
        }
        return json(searchResults(results, 0, results.size()));
    }

    /** Where a title stands: its root title, and the season and episode numbers of a title below it. */
    private JsonArray hierarchy(JsonObject t) {
        JsonObject h = new JsonObject();
        h.add("rootTitleId", root(t).get("id"));
        if (t.has("parentTitleId")) {
            if (t.has("season")) {
                h.add("seasonNumber", t.get("season"));
            }
            if (t.has("runningOrder")) {
                h.add("episodeNumber", t.get("runningOrder"));
            }
        }
        JsonArray out = new JsonArray();
        out.add(h);
        return out;
    }

    private JsonObject searchResults(JsonArray page, int offset, int total) {
        JsonObject o = new JsonObject();
        o.add("results", page);
        o.addProperty("size", page.size());
        o.addProperty("offset", offset);
        o.addProperty("totalCount", total);
        return o;
    }

    private static boolean contains(String text, String term) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    /** title/web/title: top-level titles filtered by the query, sorted and paged. */
    private Resp search(Req r) {
        String term = r.q("title") == null ? "" : r.q("title").trim();
        List<Long> categories = r.qLongs("category");
        List<Long> madeFor = r.qLongs("made-for");
        List<Long> ids = r.qLongs("title-id");
        List<Long> subscriptionTypes = r.qLongs("subscription-content-type");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : titles.values()) {
            long id = t.get("id").getAsLong();
            if (ids.isEmpty() ? t.has("parentTitleId") : !ids.contains(id)) {
                continue;
            }
            if (!term.isEmpty() && !contains(str(t, "name"), term) && !contains(str(t, "displayName"), term)) {
                continue;
            }
            if (!categories.isEmpty() && !categories.contains(t.get("category").getAsLong())) {
                continue;
            }
            if (!madeFor.isEmpty() && !madeFor.contains(t.get("madeForType").getAsLong())) {
                continue;
            }
            if (r.q("year") != null && !String.valueOf(str(t, "titleReleaseDate")).startsWith(r.q("year"))) {
                continue;
            }
            if ("true".equals(r.q("new")) && !bool(t, "newTitle")) {
                continue;
            }
            if (!subscriptionTypes.isEmpty() && subscription(r.session.userId, id, subscriptionTypes) == null) {
                continue;
            }
            hits.add(t);
        }
        String field = r.q("sort-field-name") == null ? "" : r.q("sort-field-name");
        Comparator<JsonObject> order;
        boolean relevance = false;
        switch (field.toLowerCase(Locale.ROOT)) {
            case "titlereleasedate":
                order = Comparator.comparing(t -> String.valueOf(str(t, "titleReleaseDate")));
                break;
            case "episodecount":
                order = Comparator.comparingInt(t -> t.has("episodeCount") ? t.get("episodeCount").getAsInt() : 0);
                break;
            case "subscriptiondate":
                order = Comparator.comparing(t -> {
                    JsonObject s = subscription(r.session.userId, t.get("id").getAsLong(), subscriptionTypes);
                    return s == null ? "" : str(s, "subscriptionDate");
                });
                break;
            case "name":
                order = Comparator.comparing(t -> str(t, "name").toLowerCase(Locale.ROOT));
                break;
            default: // [relevance]: best match first (names starting with the term, then by name), in either direction,
                // as the phone asks for it with "desc" and the TV with none
                relevance = true;
                order = Comparator.<JsonObject, Boolean>comparing(t -> !str(t, "name").toLowerCase(Locale.ROOT)
                    .startsWith(term.toLowerCase(Locale.ROOT))).thenComparing(t -> str(t, "name"));
        }
        if (!relevance && r.q("sort-direction") != null && r.q("sort-direction").toLowerCase(Locale.ROOT).startsWith("desc")) {
            order = order.reversed();
        }
        hits.sort(order);
        int offset = Math.max(0, r.qInt("offset", 0));
        int size = Math.max(0, r.qInt("size", 50));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + size); i++) {
            page.add(browseTitle(hits.get(i), r.session));
        }
        return json(searchResults(page, offset, hits.size()));
    }

    private Resp autoSuggest(Req r) {
        String term = r.q("search-term") == null ? "" : r.q("search-term").trim();
        JsonArray out = new JsonArray();
        if (term.isEmpty()) {
            return json(out);
        }
        for (JsonObject t : titles.values()) {
            if (!t.has("parentTitleId") && contains(str(t, "name"), term) && out.size() < 10) {
                JsonObject o = new JsonObject();
                o.addProperty("displayName", str(t, "name"));
                o.addProperty("displayValue", str(t, "name"));
                o.addProperty("titleId", t.get("id").getAsLong());
                String date = str(t, "titleReleaseDate");
                o.addProperty("titleReleaseDate", date == null ? null : date.substring(0, 10));
                out.add(o);
            }
        }
        List<Long> seen = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("talent")) {
            JsonObject tt = e.getAsJsonObject();
            long talentId = tt.get("talentId").getAsLong();
            if (contains(str(tt, "displayTalentFullName"), term) && !seen.contains(talentId) && out.size() < 10) {
                seen.add(talentId);
                JsonObject o = new JsonObject();
                o.addProperty("displayName", str(tt, "displayTalentFullName"));
                o.addProperty("displayValue", str(tt, "displayTalentFullName"));
                o.addProperty("talentId", talentId);
                out.add(o);
            }
        }
        return json(out);
    }

    private boolean activeOnly(Req r) {
        return !"false".equalsIgnoreCase(r.q("active"));
    }

    private JsonObject summary(JsonObject t) {
        JsonObject o = new JsonObject();
        long id = t.get("id").getAsLong();
        o.addProperty("titleId", id);
        o.addProperty("titleName", str(t, "displayName"));
        JsonObject v = defaultVideo(id);
        if (v != null) {
            o.addProperty("defaultVideoId", v.get("id").getAsLong());
            o.addProperty("mfaRequired", bool(v, "mfaRequired"));
        }
        return o;
    }

    private JsonObject seasonSummary(JsonObject season, Req r) {
        JsonObject o = summary(season);
        o.addProperty("seasonNumber", season.has("season") ? season.get("season").getAsInt() : 0);
        o.addProperty("relationshipType", 121);
        JsonArray episodes = new JsonArray();
        for (JsonObject e : children(season.get("id").getAsLong())) {
            if (activeOnly(r) && e.has("active") && e.get("active").getAsInt() != 1) {
                continue;
            }
            JsonObject ep = summary(e);
            ep.addProperty("episodeNumber", e.has("runningOrder") ? e.get("runningOrder").getAsInt() : 0);
            ep.addProperty("relationshipType", 120);
            episodes.add(ep);
        }
        o.add("episodes", episodes);
        return o;
    }

    private Resp seasonList(Req r) {
        JsonObject t = titleOr404(r.id(1));
        if (t == null) {
            return error(404, "");
        }
        JsonObject o = summary(t);
        JsonArray seasons = new JsonArray();
        int episodes = 0;
        for (JsonObject season : children(r.id(1))) {
            if (activeOnly(r) && season.has("active") && season.get("active").getAsInt() != 1) {
                continue;
            }
            JsonObject s = seasonSummary(season, r);
            episodes += s.getAsJsonArray("episodes").size();
            seasons.add(s);
        }
        o.addProperty("episodeCount", episodes);
        o.add("seasons", seasons);
        return json(o);
    }

    private Resp episodeList(Req r) {
        JsonObject t = titleOr404(r.id(1));
        return t == null ? error(404, "") : json(seasonSummary(t, r));
    }

    /** title/{id}/web/asset: the videos of the title and of the titles below it, filtered by content type. */
    private Resp titleAssets(Req r) {
        long titleId = r.id(1);
        if (!titles.containsKey(titleId)) {
            return error(404, "");
        }
        if (r.q("asset-type") != null && !"2".equals(r.q("asset-type"))) {
            return json(new JsonArray());
        }
        List<String> types = r.qs("content-type");
        JsonObject names = data.getAsJsonObject("contentTypes");
        JsonArray out = new JsonArray();
        int order = 0;
        for (long id : family(titleId)) {
            for (JsonObject v : videos.values()) {
                if (v.get("titleId").getAsLong() != id) {
                    continue;
                }
                String type = names.has(v.get("contentType").getAsString()) ? str(names, v.get("contentType").getAsString()) : "";
                if (!types.isEmpty() && !types.contains(type) && !types.contains(v.get("contentType").getAsString())) {
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("assetId", v.get("id").getAsLong());
                a.addProperty("assetOrder", ++order);
                a.addProperty("assetType", "Video");
                a.add("contentType", v.get("contentType"));
                a.addProperty("name", str(v, "displayTitle"));
                a.addProperty("videoDisplayName", str(v, "displayTitle"));
                a.addProperty("videoSynopsis", str(v, "videoSynopsis"));
                a.addProperty("assetComment", str(v, "assetComment"));
                a.addProperty("runtime", str(v, "runtime"));
                a.addProperty("titleId", id);
                a.addProperty("isActive", 1);
                a.addProperty("hasDRM", 1);
                a.add("deliveryType", v.get("deliveryType"));
                a.addProperty("mfaRequired", bool(v, "mfaRequired"));
                a.addProperty("streamOnly", bool(v, "streamingOnly"));
                a.addProperty("createdDate", now());
                if (id != titleId) {
                    JsonObject t = titles.get(id);
                    JsonObject related = new JsonObject();
                    related.addProperty("childTitleId", id);
                    related.addProperty("parentTitleId", t.get("parentTitleId").getAsLong());
                    related.addProperty("orderWithinParent", t.has("runningOrder") ? t.get("runningOrder").getAsInt() : 0);
                    related.addProperty("relationshipType", 120);
                    related.addProperty("updatedDate", now());
                    a.add("relatedTitle", related);
                }
                out.add(a);
            }
        }
        return json(out);
    }

    private Resp releases(Req r) {
        JsonObject t = titleOr404(r.id(1));
        if (t == null) {
            return error(404, "");
        }
        JsonArray out = new JsonArray();
        if (t.has("titleReleaseDate")) {
            JsonObject o = new JsonObject();
            o.addProperty("titleId", r.id(1));
            o.addProperty("orderInTitle", 1);
            o.add("date", t.get("titleReleaseDate"));
            o.addProperty("dateType", 0); // FULL: the date is a whole one
            o.addProperty("localTitle", str(t, "name"));
            if (t.has("companyId")) {
                o.add("domesticReleaseCompanyId", t.get("companyId"));
            }
            out.add(o);
        }
        return json(out);
    }

    private Resp talent(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("talent")) {
            if (e.getAsJsonObject().get("titleId").getAsLong() == r.id(1)) {
                out.add(e);
            }
        }
        return json(out);
    }

    private List<JsonObject> talentRows(long talentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("talent")) {
            if (e.getAsJsonObject().get("talentId").getAsLong() == talentId && titles.containsKey(e.getAsJsonObject().get("titleId").getAsLong())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private Resp talentById(Req r) {
        List<JsonObject> rows = talentRows(r.id(1));
        if (rows.isEmpty()) {
            return error(404, "");
        }
        JsonObject t = rows.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id(1));
        o.add("firstName", t.get("displayTalentFirstName"));
        o.add("lastName", t.get("displayTalentLastName"));
        o.add("fullName", t.get("displayTalentFullName"));
        o.add("bio", t.get("description"));
        if (t.has("defaultImagePortraitThumbnailUrl")) {
            o.add("defaultImagePortraitFullResolutionUrl", t.get("defaultImagePortraitThumbnailUrl")); // the talent page's portrait
        }
        return json(o);
    }

    /** The talent's roles, one for each title it is credited in. */
    private Resp titleRoles(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject row : talentRows(r.id(1))) {
            JsonObject t = titles.get(row.get("titleId").getAsLong());
            JsonObject o = new JsonObject();
            o.add("titleId", t.get("id"));
            o.add("name", t.get("name"));
            o.add("category", t.get("category"));
            o.add("roleInTitle", row.get("roleInTitle"));
            if (row.has("characterNameInTitle")) {
                o.add("characterNameInTitle", row.get("characterNameInTitle"));
            }
            if (t.has("titleReleaseDate")) {
                o.add("titleReleaseDate", t.get("titleReleaseDate"));
            }
            if (t.has("parentTitleDisplayName")) {
                o.add("parentTitleDisplayName", t.get("parentTitleDisplayName"));
            }
            out.add(o);
        }
        return json(out);
    }

    private Resp titlesOfTalent(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject row : talentRows(r.id(1))) {
            out.add(titleJson(titles.get(row.get("titleId").getAsLong()), r.session));
        }
        return json(out);
    }

    private Resp titleGenres(Req r) {
        JsonObject t = titleOr404(r.id(1));
        if (t == null) {
            return error(404, "");
        }
        JsonArray out = new JsonArray();
        for (JsonElement g : t.has("genreIds") ? t.getAsJsonArray("genreIds") : new JsonArray()) {
            JsonObject o = new JsonObject();
            o.addProperty("titleId", r.id(1));
            o.add("genreId", g);
            out.add(o);
        }
        return json(out);
    }

    private Resp lookup(String table, long id) {
        JsonObject o = find(data.getAsJsonArray(table), "id", id);
        return o == null ? error(404, "") : json(o);
    }

    // ---------------------------------------------------------------- favorites (title user subscriptions)

    private boolean isFavorite(long userId, long titleId) {
        return subscription(userId, titleId, List.of((long) FAVORITES)) != null;
    }

    private JsonObject subscription(long userId, long titleId, List<Long> types) {
        for (JsonObject s : subscriptions.getOrDefault(userId, Collections.emptyList())) {
            if (s.get("titleId").getAsLong() == titleId && types.contains(s.get("subscriptionContentType").getAsLong())) {
                return s;
            }
        }
        return null;
    }

    private Resp subscribe(Req r) {
        long titleId = r.id(1);
        JsonObject t = titles.get(titleId);
        if (t == null) {
            return error(404, "");
        }
        JsonArray out = new JsonArray();
        List<JsonObject> mine = subscriptions.computeIfAbsent(r.session.userId, k -> new ArrayList<>());
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            if (in.has("userId") && in.get("userId").getAsLong() != r.session.userId) {
                return error(403, "");
            }
            long type = in.has("subscriptionContentType") ? in.get("subscriptionContentType").getAsLong() : FAVORITES;
            JsonObject s = subscription(r.session.userId, titleId, List.of(type));
            if (s == null) {
                s = new JsonObject();
                s.addProperty("titleId", titleId);
                s.addProperty("userId", r.session.userId);
                s.addProperty("subscriptionContentType", type);
                s.addProperty("subscriptionDate", now());
                s.addProperty("subscriptionDateTime", now());
                s.addProperty("titleName", str(t, "name"));
                JsonObject u = users.get(r.session.userId);
                s.addProperty("clientFullName", str(u, "firstName") + " " + str(u, "lastName"));
                mine.add(s);
            }
            out.add(s);
        }
        return json(out);
    }

    private Resp subscriptionsOfTitle(Req r) {
        if (r.id(2) != r.session.userId) {
            return error(403, "");
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : subscriptions.getOrDefault(r.session.userId, Collections.emptyList())) {
            if (s.get("titleId").getAsLong() == r.id(1)) {
                out.add(s);
            }
        }
        return json(out);
    }

    private Resp unsubscribe(Req r) {
        if (r.id(2) != r.session.userId) {
            return error(403, "");
        }
        JsonObject s = subscription(r.session.userId, r.id(1), List.of(r.id(3)));
        if (s == null) {
            return error(404, "");
        }
        subscriptions.get(r.session.userId).remove(s);
        return empty(200);
    }

    private Resp subscriptionsOfUser(Req r) {
        if (r.id(1) != r.session.userId) {
            return error(403, "");
        }
        List<Long> types = r.qLongs("subscription-content-type");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : subscriptions.getOrDefault(r.session.userId, Collections.emptyList())) {
            if (types.isEmpty() || types.contains(s.get("subscriptionContentType").getAsLong())) {
                hits.add(s);
            }
        }
        int offset = Math.max(0, r.qInt("offset", 0));
        int size = Math.max(0, r.qInt("size", 50));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), (long) offset + size); i++) {
            page.add(hits.get(i));
        }
        JsonObject o = searchResults(page, offset, hits.size());
        o.addProperty("size", size);
        return json(o);
    }

    // ---------------------------------------------------------------- watch list

    private Map<Long, JsonObject> watchListOf(Session s) {
        return watchLists.computeIfAbsent(s.userId, k -> new LinkedHashMap<>());
    }

    private Resp watchListEntry(Req r) {
        JsonObject d = watchListOf(r.session).get(r.id(1));
        return d == null ? error(404, "") : json(d);
    }

    private JsonObject watchListDetail(Session s, long titleId, long videoId) {
        JsonObject d = watchListOf(s).get(videoId);
        if (d == null) {
            JsonObject v = videos.get(videoId);
            JsonObject t = titles.get(titleId);
            d = new JsonObject();
            d.addProperty("watchListId", s.userId);
            d.addProperty("assetId", videoId);
            d.addProperty("titleId", titleId);
            d.addProperty("lastPosition", "0");
            d.addProperty("runtime", str(v, "runtime"));
            if (t.has("runningOrder")) {
                d.add("episodeNumber", t.get("runningOrder"));
            }
            if (t.has("season")) {
                d.add("seasonNumber", t.get("season"));
            }
            d.addProperty("createdDate", now());
            watchListOf(s).put(videoId, d);
        }
        d.addProperty("updatedDate", now());
        return d;
    }

    private Resp addToWatchList(Req r) {
        if (!titles.containsKey(r.id(1)) || !videos.containsKey(r.id(2))) {
            return error(404, "");
        }
        return json(watchListDetail(r.session, r.id(1), r.id(2)));
    }

    private Resp updateWatchList(Req r) {
        if (!titles.containsKey(r.id(1)) || !videos.containsKey(r.id(2))) {
            return error(404, "");
        }
        JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        // remove and re-add, so the latest entry comes last
        JsonObject d = watchListDetail(r.session, r.id(1), r.id(2));
        watchListOf(r.session).remove(r.id(2));
        watchListOf(r.session).put(r.id(2), d);
        if (body.has("lastPosition") && !body.get("lastPosition").isJsonNull()) {
            d.add("lastPosition", body.get("lastPosition"));
        }
        return json(d);
    }

    private Resp deleteFromWatchList(Req r) {
        if (r.id(1) != r.session.userId) {
            return error(403, "");
        }
        return watchListOf(r.session).remove(r.id(2)) == null ? error(404, "") : empty(200);
    }

    private static int seconds(String runtime) {
        String[] p = runtime == null ? new String[0] : runtime.split(":");
        return p.length == 3 ? Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]) : 0;
    }

    /** Latest first; a video watched to the end gives way to the next episode (upNext) when asked for. */
    private Resp recentlyWatched(Req r) {
        List<Long> types = r.qLongs("content-type");
        boolean upNext = !"false".equalsIgnoreCase(r.q("include-has-watched"));
        Long brand = r.q("brand-id") != null ? Long.valueOf(r.q("brand-id")) : null;
        int size = Math.max(0, r.qInt("size", 20));
        List<JsonObject> entries = new ArrayList<>(watchListOf(r.session).values());
        Collections.reverse(entries);
        JsonArray out = new JsonArray();
        for (JsonObject d : entries) {
            if (out.size() >= size) {
                break;
            }
            JsonObject v = videos.get(d.get("assetId").getAsLong());
            JsonObject t = titles.get(d.get("titleId").getAsLong());
            if (brand != null && root(t).has("brandId") && root(t).get("brandId").getAsLong() != brand) {
                continue;
            }
            boolean finished = seconds(str(v, "runtime")) > 0
                && Double.parseDouble(str(d, "lastPosition")) >= seconds(str(v, "runtime")) * 0.95;
            boolean next = false;
            if (finished) {
                if (!upNext) {
                    continue;
                }
                JsonObject following = nextEpisode(t);
                JsonObject nextVideo = following == null ? null : defaultVideo(following.get("id").getAsLong());
                if (nextVideo == null) {
                    continue;
                }
                d = d.deepCopy();
                d.addProperty("assetId", nextVideo.get("id").getAsLong());
                d.addProperty("titleId", following.get("id").getAsLong());
                d.addProperty("lastPosition", "0");
                d.addProperty("runtime", str(nextVideo, "runtime"));
                v = nextVideo;
                next = true;
            }
            if (!types.isEmpty() && !types.contains(v.get("contentType").getAsLong())) {
                continue;
            }
            JsonObject full = d.deepCopy();
            full.remove("episodeNumber");
            full.remove("seasonNumber");
            full.add("video", videoJson(v));
            full.add("contentType", v.get("contentType"));
            full.add("videoThumbnails", thumbnails(v.get("id").getAsLong()));
            full.addProperty("upNext", next);
            out.add(full);
        }
        return json(out);
    }

    private JsonObject nextEpisode(JsonObject episode) {
        if (!episode.has("parentTitleId")) {
            return null;
        }
        List<JsonObject> siblings = children(episode.get("parentTitleId").getAsLong());
        int i = siblings.indexOf(episode);
        if (i >= 0 && i + 1 < siblings.size()) {
            return siblings.get(i + 1);
        }
        JsonObject season = titles.get(episode.get("parentTitleId").getAsLong());
        JsonObject nextSeason = season == null ? null : nextEpisode(season);
        return nextSeason == null || children(nextSeason.get("id").getAsLong()).isEmpty()
            ? null : children(nextSeason.get("id").getAsLong()).get(0);
    }

    // ---------------------------------------------------------------- videos

    private JsonObject videoJson(JsonObject v) {
        JsonObject o = v.deepCopy();
        for (String k : SERVER_ONLY) {
            o.remove(k);
        }
        JsonArray thumbs = thumbnails(v.get("id").getAsLong());
        o.addProperty("spriteThumbJPEGUrl", str(thumbs.get(0).getAsJsonObject(), "thumbnailUrl"));
        o.addProperty("spriteThumbVTTUrl", "{media}stream/" + v.get("id").getAsLong() + "/thumbnails.vtt");
        return o;
    }

    private Resp video(Req r) {
        JsonObject v = videos.get(r.id(1));
        return v == null ? error(404, "") : json(videoJson(v));
    }

    private JsonArray thumbnails(long videoId) {
        JsonArray out = new JsonArray();
        int[] widths = {320, 640, 1280};
        for (int i = 0; i < widths.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", videoId * 10 + i);
            o.addProperty("videoId", videoId);
            o.addProperty("orderNumber", i + 1);
            o.addProperty("width", widths[i]);
            o.addProperty("height", widths[i] * 9 / 16);
            o.addProperty("thumbnailUrl", "{base}images/video-" + videoId + "-" + widths[i] + ".png");
            out.add(o);
        }
        return out;
    }

    private Resp thumbnailUrls(Req r) {
        JsonArray out = new JsonArray();
        for (long id : r.qLongs("video-id")) {
            if (videos.containsKey(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("videoId", id);
                o.add("thumbnailList", thumbnails(id));
                out.add(o);
            }
        }
        return json(out);
    }

    private boolean blocked(JsonObject v, Session s) {
        return v.has("blockedPartnerIds") && v.getAsJsonArray("blockedPartnerIds").contains(new JsonPrimitive(s.partnerId));
    }

    /** The playback rules and URLs shared by streamURL and forensic-url. */
    private JsonObject playback(JsonObject v, Session s, String streamPath) {
        long id = v.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("videoId", id);
        o.add("mediaKey", v.get("mediaKey"));
        boolean isBlocked = blocked(v, s);
        o.addProperty("partnerBlocked", isBlocked);
        if (isBlocked) {
            o.add("blockedMessage", v.get("blockedMessage"));
        } else {
            o.addProperty("drmMpegDashUrl", "{media}" + streamPath + "manifest.mpd");
            o.addProperty("drmAmsCencLicenseUrl", "{base}drm/license/" + id);
            o.addProperty("drmCastlabsWidevineCencLicenseUrl", "{base}drm/license/" + id);
            o.addProperty("spriteThumbJPEGUrl", "{base}images/video-" + id + "-320.png");
        }
        if (v.has("maxNumberOfView")) {
            o.add("maxNumberOfView", v.get("maxNumberOfView"));
        }
        o.addProperty("currentNumberOfView", views.getOrDefault(s.userId + ":" + id, 0));
        o.add("videoWebVttList", new JsonArray());
        return o;
    }

    private Resp streamUrls(Req r) {
        List<Long> ids = r.qLongs("video-id");
        for (String key : r.qs("asset-media-key")) {
            for (JsonObject v : videos.values()) {
                if (key.equals(str(v, "mediaKey"))) {
                    ids.add(v.get("id").getAsLong());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject v = videos.get(id);
            if (v == null) {
                continue;
            }
            if (!blocked(v, r.session)) {
                views.merge(r.session.userId + ":" + id, 1, Integer::sum);
            }
            out.add(playback(v, r.session, "stream/" + id + "/"));
        }
        return json(out);
    }

    private Resp forensicUrl(Req r) {
        JsonObject v = videos.get(r.id(1));
        if (v == null) {
            return error(404, "");
        }
        String nextGuardId = "ng" + Long.toString(r.session.userId * 100_003L + r.id(1), 36);
        JsonObject o = playback(v, r.session, "stream/" + r.id(1) + "/forensic/" + nextGuardId + "/");
        o.addProperty("id", nextId++);
        o.addProperty("nextGuardId", nextGuardId);
        o.addProperty("userId", r.session.userId);
        o.addProperty("partnerId", r.session.partnerId);
        o.addProperty("userIdAssignedDate", now());
        o.addProperty("userIdIPAddress", r.remote);
        return json(o);
    }

    private Resp drmToken(Req r) {
        JsonObject v = videos.get(r.id(1));
        if (v == null) {
            return error(404, "");
        }
        if (blocked(v, r.session)) {
            return error(403, "");
        }
        JsonObject record = new JsonObject();
        record.addProperty("videoId", r.id(1));
        record.addProperty("userId", r.session.userId);
        record.addProperty("minutes", r.qInt("minutes", 60));
        record.addProperty("persistent", "true".equalsIgnoreCase(r.q("persistent")));
        record.addProperty("token", token("drm-"));
        drmTokens.add(record);
        JsonObject license = new JsonObject();
        license.addProperty("playready", "{base}drm/license/" + r.id(1) + "?system=playready");
        license.addProperty("widevine", "{base}drm/license/" + r.id(1));
        license.addProperty("fairplay", "{base}drm/license/" + r.id(1) + "?system=fairplay");
        license.addProperty("fairplay_iv", Long.toHexString(RANDOM.nextLong()));
        JsonObject o = new JsonObject();
        o.add("token", record.get("token"));
        o.addProperty("fairplayToken", token("fp-"));
        o.add("license_delivery", license);
        return json(o);
    }

    private Resp mpd(Req r, long videoId, String nextGuardId) {
        JsonObject v = videos.get(videoId);
        if (v == null) {
            return error(404, "");
        }
        return new Resp(200, Media.mpd("audio.mp4", str(v, "assetName")).getBytes(StandardCharsets.UTF_8), "application/dash+xml");
    }

    /** The audio file of a video, or its video file when {@code track} is the video's id negated. */
    private Resp mp4(Req r, long track, String nextGuardId) {
        long videoId = Math.abs(track);
        if (!videos.containsKey(videoId)) {
            return error(404, "");
        }
        long seed = videoId + (nextGuardId == null ? 0 : nextGuardId.hashCode());
        byte[] all;
        synchronized (mediaCache) {
            all = mediaCache.computeIfAbsent(track + "/" + nextGuardId,
                k -> track < 0 ? Media.videoMp4(seed) : Media.fragmentedMp4(seed));
        }
        String range = r.header("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches()) {
            return new Resp(200, all, track < 0 ? "video/mp4" : "audio/mp4").header("Accept-Ranges", "bytes");
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
        if (from >= all.length || from > to) {
            return empty(416).header("Content-Range", "bytes */" + all.length);
        }
        byte[] part = java.util.Arrays.copyOfRange(all, from, to + 1);
        return new Resp(206, part, track < 0 ? "video/mp4" : "audio/mp4").header("Content-Range", "bytes " + from + "-" + to + "/" + all.length)
            .header("Accept-Ranges", "bytes");
    }

    // ---------------------------------------------------------------- support

    private JsonArray support(String table) {
        return data.getAsJsonObject("support").getAsJsonArray(table);
    }

    /** multipart/form-data: the "ticketdetail" part holds the ticket as JSON, "logFile" an optional attachment. */
    private Resp ticket(Req r) {
        String type = r.header("Content-Type");
        Matcher bm = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (bm == null || !bm.find()) {
            return error(400, "");
        }
        Map<String, String> parts = new HashMap<>();
        String body = new String(r.body, StandardCharsets.UTF_8);
        for (String part : body.split("--" + Pattern.quote(bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String content = part.substring(split + 4);
            parts.put(name.group(1), content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
        }
        String detail = parts.get("ticketdetail");
        if (detail == null) {
            return error(400, "");
        }
        JsonObject in = JsonParser.parseString(detail).getAsJsonObject();
        if (str(in, "subject") == null && str(in, "text") == null) {
            return error(400, "");
        }
        JsonObject record = in.deepCopy();
        int id = tickets.size() + 1;
        record.addProperty("id", id);
        record.addProperty("userId", r.session.userId);
        record.addProperty("attachment", parts.get("logFile"));
        tickets.add(record);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("display_id", "#" + (1000 + id));
        out.add("subject", in.get("subject"));
        out.add("first_message", in.get("text"));
        out.addProperty("created_at", now());
        out.addProperty("last_updated_at", now());
        out.addProperty("messages_count", 1);
        out.addProperty("attachments_count", parts.containsKey("logFile") ? 1 : 0);
        out.addProperty("unresponded", true);
        out.addProperty("source", "app");
        if (in.has("category")) {
            out.add("category", find(support("categories"), "id", in.get("category").getAsLong()));
        }
        if (in.has("priority")) {
            out.add("priority", find(support("priorities"), "id", in.get("priority").getAsLong()));
        }
        return json(out);
    }

    // ---------------------------------------------------------------- analytics and IPStack

    /** A JWT whose body carries partnerId, exp (seconds) and userId, which the app's analytics client reads. */
    private Resp analyticsToken(Req r) {
        Base64.Encoder b64 = Base64.getEncoder();
        JsonObject claims = new JsonObject();
        claims.addProperty("partnerId", r.session.partnerId);
        long exp = System.currentTimeMillis() / 1000 + ANALYTICS_TOKEN_S;
        claims.addProperty("exp", exp);
        claims.addProperty("userId", r.session.userId);
        // The token is put together like a JWT but differs from the JWT format in two ways. Each
        // part uses standard Base64 with padding, where JWT uses base64url without padding. The
        // third part is random hex from token(""), not an HS256 signature over the header and
        // claims, even though the header names HS256. A client that only splits on "." and decodes
        // the middle part can still read partnerId, exp and userId. A client that checks the
        // signature or decodes strictly as base64url will reject or misread the token.
        String jwt = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + "." + token("");
        analyticsTokens.put(jwt, exp * 1000);
        JsonObject o = new JsonObject();
        o.addProperty("token", jwt);
        return json(o);
    }

    private Resp analyticsEvent(Req r) {
        String token = r.header("Authorization");
        // An event is accepted only when the raw Authorization header equals, character for
        // character, a token issued by analyticsToken and that token has not passed its exp. The
        // expiry time is stored in milliseconds.
        Long exp = token == null ? null : analyticsTokens.get(token);
        if (exp == null || exp < System.currentTimeMillis()) {
            return error(401, "");
        }
        JsonElement body = r.json();
        if (!body.isJsonObject()) {
            return error(400, "");
        }
        analyticsEvents.computeIfAbsent(r.m.group(1), k -> new ArrayList<>()).add(body.getAsJsonObject());
        return empty(200);
    }

    private Resp ipCheck(Req r) {
        JsonObject ip = data.getAsJsonObject("ipstack");
        if (r.q("access_key") == null || !ip.getAsJsonArray("accessKeys").contains(new JsonPrimitive(r.q("access_key")))) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            return json(401, o);
        }
        JsonObject countries = ip.getAsJsonObject("countries");
        JsonObject o = new JsonObject();
        o.addProperty("ip", r.remote);
        o.addProperty("country_code", countries.has(r.remote) ? str(countries, r.remote) : str(ip, "defaultCountry"));
        return json(o);
    }

    // ---------------------------------------------------------------- small helpers

    private long userIdOf(String email) {
        for (JsonObject u : users.values()) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) {
                return u.get("id").getAsLong();
            }
        }
        return -1;
    }

    private static JsonObject find(JsonArray array, String key, long id) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isBlank()) {
                return v;
            }
        }
        return null;
    }

    private static String token(String prefix) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** The form the TV parses: yyyy-MM-dd'T'HH:mm:ss.SSSZ in UTC. */
    private static String loginTokenDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
