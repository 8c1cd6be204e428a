// Stand-in for the chat vendor SDK's transport to its server, which can't be had: posts JSON to the chat host.
package app.api;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


final class ChatHttp {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Turns the reply into the answer, or into an ApiError. */
    interface Parser {
        Object parse(String reply) throws Exception;
    }

    private ChatHttp() {
    }

    /** Base of the chat host; the wbtvd.api.url setting points it at this machine. */
    static String host() {
        String api = System.getProperty("wbtvd.api.url");
        return api != null ? api + "chat/" : "https://happyfoxchat.com/";
    }

    /**
     * Posts body to host()/api/path off the main thread and answers on the main thread; no reply
     * is a connection error, and a reply that can't be read a notification error.
     */
    static void post(final String path, final Object body, final Parser parser, final ApiCallback.Listener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = parser.parse(send(path, body.toString()));
                } catch (IOException e) {
                    result = new ApiError(ApiError.CONNECTION, String.valueOf(e.getMessage()));
                } catch (Exception e) {
                    result = new ApiError(ApiError.NOTIFICATION, String.valueOf(e.getMessage()));
                }
                final Object answer = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer instanceof ApiError) {
                            listener.onError((ApiError) answer);
                        } else {
                            listener.onSuccess(answer);
                        }
                    }
                });
            }
        });
    }

    private static String send(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + "api/" + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
