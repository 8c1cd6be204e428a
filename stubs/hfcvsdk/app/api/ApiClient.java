// Stand-in for the chat vendor SDK's session client, whose server can't be had: sends JsonMessageCodec's requests to the chat host of ChatHttp.
package app.api;

import android.content.Context;

import app.data.BinaryPairA;
import app.data.ChildRecordA;
import app.data.ChildRecordB;
import app.data.EmptyRecordI;
import app.data.JsonMessageCodec;
import app.data.ListingBaseA;
import app.data.LongRecord;
import app.data.RecordBaseA;
import app.data.TextHolderB;

import org.json.JSONArray;

public class ApiClient {
    private final byte[] sessionToken;
    private final JsonMessageCodec codec = new JsonMessageCodec();

    public ApiClient(Context context, byte[] sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setMobileSession(ApiCallback.Listener listener) {
        send(new EmptyRecordI(), listener);
    }

    /** Asks for the notifications after the first count ones; answered as a VectorListHolder. */
    public void pollMessages(long count, ApiCallback.Listener listener) {
        LongRecord request = new LongRecord();
        request.stamp = count;
        send(request, listener);
    }

    public void closeSession(ApiCallback.Listener listener) {
        send(new ChildRecordA(), listener);
    }

    public void deactivateUser(ApiCallback.Listener listener) {
        send(new ChildRecordB(), listener);
    }

    /** Sends the request in a session envelope; the server's Error response becomes a session error. */
    private void send(RecordBaseA request, ApiCallback.Listener listener) {
        BinaryPairA envelope = new BinaryPairA();
        envelope.data = sessionToken;
        envelope.entry = request;
        ChatHttp.post("session", codec.encodeSessionEnvelope(envelope), reply -> {
            ListingBaseA response = codec.parseResponse(new JSONArray(reply));
            if (response == null) {
                return new ApiError(ApiError.NOTIFICATION, reply);
            }
            return response instanceof TextHolderB ? new ApiError(ApiError.SESSION, ((TextHolderB) response).text) : response;
        }, listener);
    }
}
