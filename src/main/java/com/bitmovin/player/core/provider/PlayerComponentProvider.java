/*
 * Yields the CastSessionListenerRegistration that
 * CastModule.provideCastSessionListenerRegistration() returns. The module is fixed when the
 * factory is built. Every get() calls the static providePlayerComponent, which asks that module
 * again rather than caching the first result.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.cast.CastSessionListenerRegistration;

public final class PlayerComponentProvider implements dagger.internal.Factory<CastSessionListenerRegistration> {
    private final CastModule module;

    public PlayerComponentProvider(CastModule module) {
        this.module = module;
    }

    public static CastSessionListenerRegistration providePlayerComponent(CastModule module) {
        return module.provideCastSessionListenerRegistration();
    }

    @Override
    public CastSessionListenerRegistration get() {
        return providePlayerComponent(module);
    }

    public static PlayerComponentProvider create(CastModule module) {
        return new PlayerComponentProvider(module);
    }

}
