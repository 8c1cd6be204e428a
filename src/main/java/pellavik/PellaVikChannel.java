/*
 * Wires one channel. The constructor wraps the service in a UserActionDispatcher and builds a
 * MessageRouter whose status adapter points back at this channel. Messages the stub reads from the
 * router therefore come back through dispatchMessage to the callback given here.
 */
package pellavik;

import com.google.android.gms.internal.cast_tv.c0_2;
import com.google.android.gms.internal.cast_tv.i1_2;
import com.google.android.gms.internal.cast_tv.k_2;

public final class PellaVikChannel {
    private final c0_2 callback;
    private final MessageRouter router;

    public PellaVikChannel(k_2 service, c0_2 callback) {
        this.callback = callback;
        UserActionDispatcher userActionDispatcher = new UserActionDispatcher(service);
        this.router = new MessageRouter(userActionDispatcher, new StatusCallbackAdapter(this));
    }

    public static void dispatchMessage(PellaVikChannel pellaVikChannel, String namespace, String message) {
        pellaVikChannel.callback.a(namespace, message);
    }

    public final void forwardMessage(String source, String namespace, String message, i1_2 responder) {
        this.router.route(namespace, message, responder);
    }
}
