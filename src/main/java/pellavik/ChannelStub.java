/*
 * Receives calls on the cast channel and passes each one on. Incoming namespaced messages go to
 * the PellaVikChannel that owns the router. User-action requests go out through the router's
 * dispatcher, and a ResponseCallback reports the resulting task's outcome to the responder.
 */
package pellavik;

import com.google.android.gms.cast.tv.media.w_2;
import com.google.android.gms.internal.cast_tv.N1_2;
import com.google.android.gms.internal.cast_tv.Z0_2;
import com.google.android.gms.internal.cast_tv.i1_2;

import java.util.List;

final class ChannelStub extends Z0_2 {
    final MessageRouter router;

    ChannelStub(MessageRouter messageRouter, Bridge bridge) {
        this.router = messageRouter;
    }

    @Override // com.google.android.gms.internal.cast_tv.Z0_2
    public final void Z(String namespace, String message) {
        // The router's status adapter is cast to StatusCallbackAdapter to reach its owning
        // channel, and that channel's callback gets the namespace and message unchanged.
        PellaVikChannel.dispatchMessage(((StatusCallbackAdapter) MessageRouter.getStatusCallbackAdapter(this.router)).owner, namespace, message);
    }

    @Override // com.google.android.gms.internal.cast_tv.Z0_2
    public final List e() {
        return N1_2.u();
    }

    @Override // com.google.android.gms.internal.cast_tv.Z0_2
    public final void u2(String requestId, w_2 request, i1_2 responder) {
        // This returns at once; the responder hears back only when the returned task completes.
        MessageRouter.getUserActionDispatcher(this.router).sendUserAction(requestId, request).addOnCompleteListener(new ResponseCallback(this, responder, requestId, request));
    }
}
