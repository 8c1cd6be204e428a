package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in answers the way the app's login, session and search code expects. */
public class ApiServerTest {
    private ApiServer server;

    private static final class Answer {
        int code;
        String body;
        String authorization;

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Answer call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Accept-Language", "en-US");
        c.setRequestProperty("WBTV-Partner-Id", "android-app");
        c.setRequestProperty("WBTV-Partner-Key", "android-app-key");
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer a = new Answer();
        a.code = c.getResponseCode();
        a.authorization = c.getHeaderField("Authorization");
        try (InputStream in = a.code < 400 ? c.getInputStream() : c.getErrorStream()) {
            a.body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return a;
    }

    private Answer login(String email, String password, boolean clearOldSession) throws IOException {
        return call("POST", "login?clear-old-session=" + clearOldSession, null,
            "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    }

    @Test
    public void wrongPasswordAndMissingTokenGetA401WithNoDetails() throws IOException {
        Answer wrong = login("alice@example.com", "nope", false);
        assertEquals(401, wrong.code);
        assertEquals("", wrong.json().get("error").getAsString()); // LoginError NO_DETAILS

        Answer noToken = call("GET", "title/1000", null, null);
        assertEquals(401, noToken.code);
        assertEquals("en-US", server.acceptLanguages().get(1));
    }

    @Test
    public void emptySearchListsEveryTopTitleAndAnUnmatchedOneNone() throws IOException {
        String token = login("alice@example.com", "alice-pass", false).authorization;

        JsonObject all = call("GET", "title/web/title?title=&offset=0&size=50", token, null).json();
        assertEquals(8, all.get("totalCount").getAsInt());
        JsonObject none = call("GET", "uat/title/web/title?title=zzz&offset=0&size=50", token, null).json();
        assertEquals(0, none.get("totalCount").getAsInt());
        assertEquals(0, none.getAsJsonArray("results").size());
        assertEquals("[]", call("GET", "web/auto-suggest?search-term=&screener-titles=true&app-search=true", token, null).body);
    }

    @Test
    public void aSecondSessionIsRefusedUntilTheOldOneIsCleared() throws IOException {
        String first = login("alice@example.com", "alice-pass", false).authorization;

        Answer second = login("alice@example.com", "alice-pass", false);
        assertEquals("EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED", second.json().get("error").getAsString());
        String reset = login("alice@example.com", "alice-pass", true).authorization;
        assertEquals(401, call("POST", "system/validate-session", first, null).code);
        assertEquals(101, call("POST", "system/validate-session", reset, null).json().get("userId").getAsInt());
        assertEquals(200, call("POST", "logout", reset, null).code);
        assertEquals(401, call("GET", "title/1000", reset, null).code);
    }

    @Test
    public void mfaLoginOpensTheSessionOnceTheTransactionIsApproved() throws IOException {
        Answer login = login("bob@example.com", "bob-pass", false);
        assertEquals("MFARequired", login.json().get("error").getAsString());
        String token = login.authorization;
        assertEquals(401, call("GET", "title/1000", token, null).code);
        assertEquals(200, call("GET", "user/102/mfa-status", token, null).code);

        String tx = call("GET", "user/102/mfa-request", token, null).json().get("transactionId").getAsString();
        assertEquals("WAITING", call("GET", "user/102/mfa-validate/" + tx, token, null).json().get("result").getAsString());
        server.approveMfa(tx);
        assertEquals("SUCCESS", call("GET", "user/102/mfa-validate/" + tx, token, null).json().get("result").getAsString());
        assertEquals(200, call("GET", "user/102/mfa-valid", token, null).code);
        assertEquals(200, call("GET", "title/1000", token, null).code);
    }

    @Test
    public void theTvGetsASessionAfterThePhoneActivatesItsCode() throws IOException {
        String code = call("GET", "user/device/login-token", null, null).json().get("loginToken").getAsString();
        JsonObject secure = call("POST", "user/device/login-token", null,
            "{\"installId\":\"tv-1\",\"loginToken\":\"" + code + "\"}").json();
        assertNotNull(secure.get("secureLoginToken"));
        assertEquals(401, call("GET", "user/device/tv-1/login-token/" + code, null, null).code);

        String phone = login("carol@example.com", "carol-pass", false).authorization;
        assertEquals(200, call("POST", "user/device/login-token/activate", phone,
            "{\"secureLoginToken\":\"" + code + "\"}").code);
        Answer tv = call("GET", "user/device/tv-1/login-token/" + code, null, null);
        assertEquals(200, tv.code);
        assertTrue(call("POST", "system/validate-session", tv.authorization, null).json().get("isTokenized").getAsBoolean());
    }
}
