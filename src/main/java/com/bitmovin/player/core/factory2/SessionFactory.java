package com.bitmovin.player.core.factory2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.errors.PlayerErrorSink;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlaybackService;

/**
 * Builds a Session from six dependency holders. The holders are kept unresolved and are only asked
 * for their values when get() runs.
 */
public final class SessionFactory implements z7.b_2<Session> {

    private final s8.a_2<ScopeProvider> scopeProvider;

    private final s8.a_2<EventEmitter3> eventEmitter;

    private final s8.a_2<PlaybackService> playbackService;
    private final s8.a_2<ConfigService> configService;

    private final s8.a_2<PlayerErrorSink> playerErrorSink;

    private final s8.a_2<PlaybackController> playbackController;

    public SessionFactory(s8.a_2<ScopeProvider> scopeProvider, s8.a_2<EventEmitter3> eventEmitter, s8.a_2<PlaybackService> playbackService, s8.a_2<ConfigService> configService, s8.a_2<PlayerErrorSink> playerErrorSink, s8.a_2<PlaybackController> playbackController) {
        this.scopeProvider = scopeProvider;
        this.eventEmitter = eventEmitter;
        this.playbackService = playbackService;
        this.configService = configService;
        this.playerErrorSink = playerErrorSink;
        this.playbackController = playbackController;
    }

    @Override
    public Session get() {
        // A new Session is created on every call. The holders are asked again each time, so
        // repeated calls share dependencies only if the holders return the same objects.
        return createSession(this.scopeProvider.get(), this.eventEmitter.get(), this.playbackService.get(), this.configService.get(), this.playerErrorSink.get(), this.playbackController.get());
    }

    public static SessionFactory createFromProviders(s8.a_2<ScopeProvider> scopeProvider, s8.a_2<EventEmitter3> eventEmitter, s8.a_2<PlaybackService> playbackService, s8.a_2<ConfigService> configService, s8.a_2<PlayerErrorSink> playerErrorSink, s8.a_2<PlaybackController> playbackController) {
        return new SessionFactory(scopeProvider, eventEmitter, playbackService, configService, playerErrorSink, playbackController);
    }

    /**
     * Builds a Session directly from values that are already resolved. The argument order must
     * match the Session constructor, because all six parameters are passed through positionally.
     */
    public static Session createSession(ScopeProvider scopeProvider, EventEmitter3 eventEmitter3, PlaybackService playbackService, ConfigService configService, PlayerErrorSink playerErrorSink, PlaybackController playbackController) {
        return new Session(scopeProvider, eventEmitter3, playbackService, configService, playerErrorSink, playbackController);
    }
}
