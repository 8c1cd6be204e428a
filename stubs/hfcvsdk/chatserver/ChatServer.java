// Stand-in for the chat vendor's server, which can't be had: serves the chat page and the visitor session API on this machine.
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers under "chat/" of the wbtvd.api.url setting: the page that Widget loads
 * (chat/chat/v-sdk/android/{embedToken}) and the chat protocol of JsonMessageCodec (chat/api/connect and
 * chat/api/session). Mount it on another HttpServer with createContext("/chat/", chatServer), or run
 * it alone with start().
 */
public class ChatServer implements HttpHandler {
    private static final String PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>Chat with support</title></head><body>"
            + "<h3>Chat with support</h3>"
            + "<input id=\"name\" placeholder=\"Name\"><input id=\"email\" placeholder=\"E-mail\"><input id=\"phone\" placeholder=\"Phone\">"
            + "<div id=\"log\"></div><input id=\"text\" placeholder=\"Message\"><button onclick=\"send()\">Send</button>"
            + "<button onclick=\"bridge('onVisitorEndChat')\">End chat</button>"
            + "<script>"
            + "function bridge(f,a){var b=window.AndroidWidgetEventListener;if(b){a===undefined?b[f]():b[f](a);}}"
            + "function setVisitorInfo(n,e,p){document.getElementById('name').value=n||'';"
            + "document.getElementById('email').value=e||'';document.getElementById('phone').value=p||'';}"
            + "function send(){var t=document.getElementById('text');var d=document.createElement('p');"
            + "d.textContent=t.value;document.getElementById('log').appendChild(d);t.value='';bridge('onVisitorStateChanged','active');}"
            + "window.onload=function(){bridge('onVisitorAccessTokenChanged','%s');bridge('onWidgetLoaded','true');};"
            + "</script></body></html>";

    private final Map<String, List<JSONArray>> notifications = new ConcurrentHashMap<>();
    private final Map<String, Integer> answered = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts a server of its own on this machine; returns the value for wbtvd.api.url. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/chat/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chat-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Queues a notification, a [type, body] pair of the chat protocol, for a session. */
    public void notify(String sessionToken, JSONArray notification) {
        List<JSONArray> list = notifications.get(sessionToken);
        if (list == null) {
            throw new IllegalArgumentException("no such session");
        }
        list.add(notification);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/chat/chat/v-sdk/android/")) {
                String embedToken = path.substring("/chat/chat/v-sdk/android/".length());
                String licenseToken = exchange.getRequestURI().getQuery();
                if (embedToken.isEmpty() || licenseToken == null || !licenseToken.startsWith("licenseToken=")) {
                    reply(exchange, 404, "text/plain", "unknown widget");
                } else {
                    reply(exchange, 200, "text/html", String.format(PAGE, UUID.randomUUID()));
                }
                return;
            }
            String body = read(exchange.getRequestBody());
            JSONArray answer;
            if (path.equals("/chat/api/connect")) {
                answer = connect(new JSONArray(body));
            } else if (path.equals("/chat/api/session")) {
                JSONObject envelope = new JSONObject(body);
                answer = session(envelope.getString("session_token"), envelope.getJSONArray("request"));
            } else {
                answer = pair("Error", new JSONObject().put("message", "unknown request"));
            }
            reply(exchange, 200, "application/json", answer.toString());
        } catch (Exception e) {
            reply(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    /** [NewSession, {visitor_access_token}] starts a session: SessionStarted with its token and state. */
    private JSONArray connect(JSONArray request) throws Exception {
        String accessToken = request.getJSONObject(1).optString("visitor_access_token");
        if (!request.getString(0).equals("NewSession") || accessToken.isEmpty()) {
            return pair("SessionFailed", new JSONObject().put("message", "invalid visitor access token"));
        }
        String token = UUID.randomUUID().toString();
        notifications.put(token, new CopyOnWriteArrayList<>());
        JSONObject state = new JSONObject().put("visitor_id", 1).put("access_token", accessToken).put("name", "")
                .put("email", "").put("phone", "").put("events", new JSONArray()).put("joined_agents", new JSONArray())
                .put("auto_assigned_agent_id", JSONObject.NULL).put("agents_available", true).put("agents_busy", false)
                .put("in_queue", false).put("queue_welcome_message", JSONObject.NULL).put("message_values", new JSONArray())
                .put("is_translating", false).put("lang", "en");
        return pair("SessionStarted", new JSONObject().put("session_token", token).put("client_state", state));
    }

    private JSONArray session(String token, JSONArray request) throws Exception {
        List<JSONArray> list = notifications.get(token);
        if (list == null) {
            return pair("Error", new JSONObject().put("message", "invalid session token"));
        }
        switch (request.getString(0)) {
            case "SetAsMobileSession":
                return pair("SessionTypeUpdated", new JSONObject());
            case "DeactivateSelf":
                return pair("DeactivatedSelf", new JSONObject());
            case "CloseSession":
                notifications.remove(token);
                return pair("SessionClosed", new JSONObject());
            case "ReceiveNotifications":
                long count = request.getJSONObject(1).getLong("received_count");
                if (count < 0 || count > list.size()) {
                    return pair("Error", new JSONObject().put("message", "invalid notification request"));
                }
                // A long poll: held until something arrives that the session was not yet answered with
                // (the client counts the last one it took as not yet received), or answered after 20 s.
                int answeredCount = answered.getOrDefault(token, 0);
                for (int waited = 0; list.size() <= answeredCount && waited < 20000 && notifications.containsKey(token); waited += 100) {
                    Thread.sleep(100);
                }
                answered.put(token, list.size());
                return pair("NotificationsReceived", new JSONObject().put("notifications", new JSONArray(list.subList((int) count, list.size()))));
            default:
                return pair("Error", new JSONObject().put("message", "unknown request " + request.getString(0)));
        }
    }

    private static JSONArray pair(String type, JSONObject body) {
        return new JSONArray().put(type).put(body);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.size() == 0 ? "{}" : bytes.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
