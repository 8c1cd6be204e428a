/*
 * Returns the RemoteVolumeProcessingService produced by
 * CastModule.provideRemoteVolumeProcessingService(). The module is stored at construction, and
 * each get() goes through the static provideSink, which repeats the module call every time instead
 * of keeping a result.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.cast.RemoteVolumeProcessingService;

public final class PlayerSinkProvider implements dagger.internal.Factory<RemoteVolumeProcessingService> {
    private final CastModule module;

    public PlayerSinkProvider(CastModule module) {
        this.module = module;
    }

    public static RemoteVolumeProcessingService provideSink(CastModule module) {
        return module.provideRemoteVolumeProcessingService();
    }

    @Override
    public RemoteVolumeProcessingService get() {
        return provideSink(module);
    }

    public static PlayerSinkProvider create(CastModule module) {
        return new PlayerSinkProvider(module);
    }

}
