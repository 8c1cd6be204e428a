/*
 * Supplies a media3 BaseUrlExclusionList from EventModule.dashProvider. It needs no inputs, so a
 * single shared factory instance serves all callers.
 */
package com.bitmovin.player.core.provider;

public final class DashProviderFactory implements dagger.internal.Factory<androidx.media3.exoplayer.dash.BaseUrlExclusionList> {

    private static final class SingletonHolder {
        /**
         * Created when instance() first touches SingletonHolder; JVM class initialization makes
         * this lazy and thread-safe.
         */
        private static final DashProviderFactory INSTANCE = new DashProviderFactory();
    }

    @Override
    public androidx.media3.exoplayer.dash.BaseUrlExclusionList get() {
        return provide();
    }

    public static DashProviderFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static androidx.media3.exoplayer.dash.BaseUrlExclusionList provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.dashProvider());
    }
}
