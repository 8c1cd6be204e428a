/*
 * Dagger factory that builds a DashConfig around a BaseUrlExclusionList. get() takes the list from
 * the injected provider on each call and passes it to the static createDashConfig, which wraps it
 * in a new DashConfig.
 */
package com.bitmovin.player.core.dash;

public final class DashConfigFactory implements dagger.internal.Factory<DashConfig> {

    private final javax.inject.Provider<androidx.media3.exoplayer.dash.BaseUrlExclusionList> baseUrlExclusionListProvider;

    public DashConfigFactory(javax.inject.Provider<androidx.media3.exoplayer.dash.BaseUrlExclusionList> baseUrlExclusionListProvider) {
        this.baseUrlExclusionListProvider = baseUrlExclusionListProvider;
    }

    @Override
    public DashConfig get() {
        return createDashConfig(this.baseUrlExclusionListProvider.get());
    }

    public static DashConfigFactory createFromProvider(javax.inject.Provider<androidx.media3.exoplayer.dash.BaseUrlExclusionList> baseUrlExclusionListProvider) {
        return new DashConfigFactory(baseUrlExclusionListProvider);
    }

    /**
     * The parameter named dashConfig is the exclusion list itself; it is passed straight to the
     * new DashConfig without checks.
     */
    public static DashConfig createDashConfig(androidx.media3.exoplayer.dash.BaseUrlExclusionList dashConfig) {
        return new DashConfig(dashConfig);
    }
}
