/*
 * Supplies the value from DrmModule.exoDrmProvider through one shared, lazily built factory
 * instance.
 */
package com.bitmovin.player.core.provider;

public final class ExoDrmProviderFactory implements dagger.internal.Factory<N0.h_2> {

    private static final class SingletonHolder {
        /**
         * Built on the first instance() call.
         */
        private static final ExoDrmProviderFactory INSTANCE = new ExoDrmProviderFactory();
    }

    @Override
    public N0.h_2 get() {
        return provide();
    }

    public static ExoDrmProviderFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static N0.h_2 provide() {
        // checkNotNullFromProvides throws NullPointerException if the module yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(DrmModule.INSTANCE.exoDrmProvider());
    }
}
