/*
 * Derives the AdsConfig from the PlayerConfig by delegating to ConfigModule.adsConfig. get()
 * fetches the PlayerConfig from its provider on every call and hands it to the static provide.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;

public final class ConfigProviderFactory implements dagger.internal.Factory<com.bitmovin.player.core.ads.AdsConfig> {
    private final javax.inject.Provider<PlayerConfig> configProvider;

    @Override
    public com.bitmovin.player.core.ads.AdsConfig get() {
        return provide(this.configProvider.get());
    }

    public ConfigProviderFactory(javax.inject.Provider<PlayerConfig> configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * The result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static com.bitmovin.player.core.ads.AdsConfig provide(PlayerConfig playerConfig) {
        // If adsConfig returns null, checkNotNullFromProvides throws NullPointerException, so
        // callers never receive a null AdsConfig.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.adsConfig(playerConfig));
    }

    public static ConfigProviderFactory create(javax.inject.Provider<PlayerConfig> configProvider) {
        return new ConfigProviderFactory(configProvider);
    }
}
