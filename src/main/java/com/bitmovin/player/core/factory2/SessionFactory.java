/*
 * Dagger factory for Session that holds six providers, one for each constructor dependency. get()
 * resolves every provider at call time and hands the results to the static createSession, which
 * builds a new Session each time. createFromProviders is the static way to build the factory
 * itself.
 */
package com.bitmovin.player.core.factory2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.errors.PlayerErrorSink;
import com.bitmovin.player.core.events.EventEmitter;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlaybackService;

public final class SessionFactory implements dagger.internal.Factory<Session> {

    /**
     * Providers are stored unresolved, and none is called until get().
     */
    private final javax.inject.Provider<ScopeProvider> scopeProvider;

    private final javax.inject.Provider<EventEmitter> eventEmitter;

    private final javax.inject.Provider<PlaybackService> playbackService;
    private final javax.inject.Provider<ConfigService> configService;

    private final javax.inject.Provider<PlayerErrorSink> playerErrorSink;

    private final javax.inject.Provider<PlaybackController> playbackController;

    public SessionFactory(javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<EventEmitter> eventEmitter, javax.inject.Provider<PlaybackService> playbackService, javax.inject.Provider<ConfigService> configService, javax.inject.Provider<PlayerErrorSink> playerErrorSink, javax.inject.Provider<PlaybackController> playbackController) {
        this.scopeProvider = scopeProvider;
        this.eventEmitter = eventEmitter;
        this.playbackService = playbackService;
        this.configService = configService;
        this.playerErrorSink = playerErrorSink;
        this.playbackController = playbackController;
    }

    @Override
    public Session get() {
        // Providers are resolved in the order of the Session constructor's parameters, and nothing
        // is cached, so each call builds a new Session from whatever the providers return at that
        // moment.
        return createSession(this.scopeProvider.get(), this.eventEmitter.get(), this.playbackService.get(), this.configService.get(), this.playerErrorSink.get(), this.playbackController.get());
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static SessionFactory createFromProviders(javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<EventEmitter> eventEmitter, javax.inject.Provider<PlaybackService> playbackService, javax.inject.Provider<ConfigService> configService, javax.inject.Provider<PlayerErrorSink> playerErrorSink, javax.inject.Provider<PlaybackController> playbackController) {
        return new SessionFactory(scopeProvider, eventEmitter, playbackService, configService, playerErrorSink, playbackController);
    }

    /**
     * Usable without providers; the arguments go to the Session constructor in the same order.
     */
    public static Session createSession(ScopeProvider scopeProvider, EventEmitter eventEmitter, PlaybackService playbackService, ConfigService configService, PlayerErrorSink playerErrorSink, PlaybackController playbackController) {
        return new Session(scopeProvider, eventEmitter, playbackService, configService, playerErrorSink, playbackController);
    }
}
