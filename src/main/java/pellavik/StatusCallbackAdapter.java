/*
 * Remembers the PellaVikChannel it belongs to. ChannelStub reads owner from it to deliver incoming
 * messages to that channel, rather than calling this adapter's own a method.
 */
package pellavik;

import com.google.android.gms.internal.cast_tv.c0_2;

public final class StatusCallbackAdapter implements c0_2 {
    public final PellaVikChannel owner;

    public StatusCallbackAdapter(PellaVikChannel pellaVikChannel) {
        this.owner = pellaVikChannel;
    }

    @Override // com.google.android.gms.internal.cast_tv.c0_2
    public final void a(String namespace, String message) {
        // Not supported: always throws.
        throw null;
    }
}
