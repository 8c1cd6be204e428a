/*
 * Holds the settings, a logger with a fixed tag and an implementation object created once in the
 * constructor. The implementation is handed this provider, and the static accessors let it read
 * the logger and settings.
 */
package pellavik;

import com.google.android.gms.internal.cast_tv.V2_2;
import com.google.android.gms.internal.cast_tv.u1_2;

import castlogging.CastLogger;

public final class PellaVikProvider {
    private final V2_2 impl;
    private final CastLogger logger = new CastLogger("C2N_RCC_IMPL");
    private final u1_2 settings;

    public PellaVikProvider(u1_2 settings) {
        this.settings = settings;
        this.impl = new PellaVikProviderImpl(this, null);
    }

    static CastLogger getLogger(PellaVikProvider pellaVikProvider) {
        return pellaVikProvider.logger;
    }

    static u1_2 getSettings(PellaVikProvider pellaVikProvider) {
        return pellaVikProvider.settings;
    }

    public final V2_2 getImpl() {
        return this.impl;
    }
}
