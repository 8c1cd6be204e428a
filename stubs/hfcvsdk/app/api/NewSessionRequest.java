// Stand-in for the chat vendor SDK's new-session request, whose server can't be had: asks the chat host of ChatHttp.
package app.api;

import android.content.Context;

import app.data.BlobHolderA;

import java.nio.charset.StandardCharsets;

public class NewSessionRequest {
    public NewSessionRequest(Context context) {
    }

    /** Answers a BlobHolderA whose data is the new session token. */
    public void send(String visitorAccessToken, ApiCallback.Listener listener) {
        ChatHttp.post("session/new", ChatHttp.json("visitor_access_token", visitorAccessToken), reply -> {
            BlobHolderA session = new BlobHolderA();
            session.data = reply.getString("session_token").getBytes(StandardCharsets.UTF_8);
            return session;
        }, listener);
    }
}
