package com.bitmovin.player.core.dash;

/**
 * Builds a DashConfig around a base URL exclusion list. The list is fetched from its holder on
 * each get() call.
 */
public final class DashConfigFactory implements z7.b_2<DashConfig> {

    private final s8.a_2<androidx.media3.exoplayer.dash.b_2> baseUrlExclusionListProvider;

    public DashConfigFactory(s8.a_2<androidx.media3.exoplayer.dash.b_2> baseUrlExclusionListProvider) {
        this.baseUrlExclusionListProvider = baseUrlExclusionListProvider;
    }

    @Override
    public DashConfig get() {
        // Each call creates a new DashConfig, with whatever list the holder returns at that
        // moment.
        return createDashConfig(this.baseUrlExclusionListProvider.get());
    }

    public static DashConfigFactory createFromProvider(s8.a_2<androidx.media3.exoplayer.dash.b_2> baseUrlExclusionListProvider) {
        return new DashConfigFactory(baseUrlExclusionListProvider);
    }

    public static DashConfig createDashConfig(androidx.media3.exoplayer.dash.b_2 dashConfig) {
        return new DashConfig(dashConfig);
    }
}
