/*
 * Supplies a ScopeProvider from ScopeModule.scopeProvider. It needs no inputs, so one lazily built
 * factory instance is shared.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.base.internal.util.ScopeProvider;

public final class ScopeProviderFactory implements dagger.internal.Factory<ScopeProvider> {

    private static final class SingletonHolder {
        private static final ScopeProviderFactory INSTANCE = new ScopeProviderFactory();
    }

    @Override
    public ScopeProvider get() {
        return provide();
    }

    public static ScopeProviderFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static ScopeProvider provide() {
        // A null from the module throws NullPointerException instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ScopeModule.INSTANCE.scopeProvider());
    }
}
