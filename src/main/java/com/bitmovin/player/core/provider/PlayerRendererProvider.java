/*
 * Gets a Renderer by passing the current PlayerConfig from the stored provider to
 * RendererModule.INSTANCE.provideRenderer on each get().
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.store.Renderer;

public final class PlayerRendererProvider implements dagger.internal.Factory<Renderer> {
    private final javax.inject.Provider<PlayerConfig> configProvider;

    public PlayerRendererProvider(javax.inject.Provider<PlayerConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Renderer get() {
        return newRenderer(configProvider.get());
    }

    public static PlayerRendererProvider create(javax.inject.Provider<PlayerConfig> configProvider) {
        return new PlayerRendererProvider(configProvider);
    }

    public static Renderer newRenderer(PlayerConfig player) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null Renderer from here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RendererModule.INSTANCE.provideRenderer(player));
    }

}
