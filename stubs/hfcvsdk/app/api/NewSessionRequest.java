// Stand-in for the chat vendor SDK's new-session request, whose server can't be had: sends JsonMessageCodec's NewSession to the chat host of ChatHttp.
package app.api;

import android.content.Context;

import app.data.BlobBaseB;
import app.data.BlobHolderA;
import app.data.BlobRecordG;
import app.data.JsonMessageCodec;
import app.data.TextHolderA;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

public class NewSessionRequest {
    private final JsonMessageCodec codec = new JsonMessageCodec();

    public NewSessionRequest(Context context) {
    }

    /** Answers the SessionStarted response (a BlobHolderA whose data is the new session token). */
    public void send(String visitorAccessToken, ApiCallback.Listener listener) {
        BlobRecordG request = new BlobRecordG();
        request.data = visitorAccessToken.getBytes(StandardCharsets.UTF_8);
        ChatHttp.post("connect", codec.encodeConnectRequest(request), reply -> {
            BlobBaseB response = codec.parseSessionStartResponse(new JSONArray(reply));
            if (response instanceof BlobHolderA) {
                return response;
            }
            return new ApiError(ApiError.SESSION, response instanceof TextHolderA ? ((TextHolderA) response).text : reply);
        }, listener);
    }
}
