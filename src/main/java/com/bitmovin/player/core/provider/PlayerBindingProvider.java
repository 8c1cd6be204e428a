/*
 * Returns the RemoteControlSession built by CastModule.provideRemoteControlSession(). get() routes
 * through the static provideBinding with the module fixed at construction, so each call asks the
 * module again.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.cast.RemoteControlSession;

public final class PlayerBindingProvider implements dagger.internal.Factory<RemoteControlSession> {
    private final CastModule module;

    public PlayerBindingProvider(CastModule module) {
        this.module = module;
    }

    public static RemoteControlSession provideBinding(CastModule module) {
        return module.provideRemoteControlSession();
    }

    @Override
    public RemoteControlSession get() {
        return provideBinding(module);
    }

    public static PlayerBindingProvider create(CastModule module) {
        return new PlayerBindingProvider(module);
    }

}
