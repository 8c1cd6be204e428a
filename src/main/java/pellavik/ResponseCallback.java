/*
 * Completion listener for a user-action task. It first gives the responder a status code, then
 * reports the result to the router's service under the original request id. On success the service
 * gets the request's f() value. On failure it gets a MediaError built from that value and the
 * task's exception.
 */
package pellavik;

import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.tv.media.w_2;
import com.google.android.gms.internal.cast_tv.R0_2;
import com.google.android.gms.internal.cast_tv.i1_2;

import castlogging.CastLogger;
import common.Preconditions;
import tasks.OnCompleteListener;
import tasks.Task;

public final class ResponseCallback implements OnCompleteListener {
    public final ChannelStub handler;
    public final i1_2 responder;
    public final String requestId;
    public final w_2 request;

    public ResponseCallback(ChannelStub channelStub, i1_2 responder, String requestId, w_2 request) {
        this.handler = channelStub;
        this.responder = responder;
        this.requestId = requestId;
        this.request = request;
    }

    @Override // tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // This check runs before the responder is touched, so a missing service fails without any
        // status being reported.
        Preconditions.checkNotNull(MessageRouter.getService(this.handler.router));
        Exception e = task.getException();
        if (e == null) {
            // Code 2 on success and code 3 on failure are the only status codes this listener
            // sends.
            R0_2.c(this.responder, 2);
            try {
                MessageRouter.getService(this.handler.router).B0(this.requestId, this.request.f());
            } catch (RemoteException remoteException) {
                CastLogger logger = MessageRouter.getLogger();
                String message = String.valueOf(remoteException.getMessage());
                // A RemoteException is logged and not rethrown. A null exception message becomes
                // the text "null" through String.valueOf; only an empty message leaves the bare
                // prefix.
                logger.error(message.length() != 0 ? "Failed to call sendSuccessResponse: ".concat(message) : new String("Failed to call sendSuccessResponse: "));
            }
        } else {
            R0_2.c(this.responder, 3);
            // The MediaError is derived from the request's f() value together with the exception
            // that failed the task.
            MediaError createMediaError = MessageRouter.createMediaError(this.request.f(), e);
            try {
                MessageRouter.getService(this.handler.router).Q0(this.requestId, createMediaError);
            } catch (RemoteException remoteException) {
                CastLogger logger = MessageRouter.getLogger();
                String message = String.valueOf(remoteException.getMessage());
                logger.error(message.length() != 0 ? "Failed to call sendErrorResponse: ".concat(message) : new String("Failed to call sendErrorResponse: "));
            }
        }
    }
}
