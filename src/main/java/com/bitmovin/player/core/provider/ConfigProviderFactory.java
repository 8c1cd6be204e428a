package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;

/**
 * Derives the AdsConfig from the PlayerConfig via ConfigModule. Each get() fetches the config
 * again and derives the value anew.
 */
public final class ConfigProviderFactory implements z7.b_2<com.bitmovin.player.core.ads.AdsConfig> {
    private final s8.a_2<PlayerConfig> configProvider;

    @Override
    public com.bitmovin.player.core.ads.AdsConfig get() {
        return provide(this.configProvider.get());
    }

    public ConfigProviderFactory(s8.a_2<PlayerConfig> configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * The result passes through z7.d_2.c before it is returned.
     */
    public static com.bitmovin.player.core.ads.AdsConfig provide(PlayerConfig playerConfig) {
        return z7.d_2.c(ConfigModule.INSTANCE.adsConfig(playerConfig));
    }

    public static ConfigProviderFactory create(s8.a_2<PlayerConfig> configProvider) {
        return new ConfigProviderFactory(configProvider);
    }
}
