package com.bitmovin.player.core.exoplayer;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsListener;
import com.bitmovin.player.core.network.DataSourceFactoryProvider;
import com.bitmovin.player.core.store.PlayerStore3;
import com.bitmovin.player.core.track.CodecAwareTrackSelector;

/**
 * Provider for DefaultBitmovinExoPlayer. The field names do not match the types they hold; for
 * example, eventBus holds a BitmovinLoadControl. Go by the types and the argument order, which
 * must match the DefaultBitmovinExoPlayer constructor.
 */
public final class PlayerComponentFactory implements z7.b_2<DefaultBitmovinExoPlayer> {

    private final s8.a_2<Context> context;
    private final s8.a_2<PlayerStore3> settings;
    private final s8.a_2<ScopeProvider> scopeProvider;
    private final s8.a_2<CodecAwareTrackSelector> dispatcher;
    private final s8.a_2<BitmovinLoadControl> eventBus;
    private final s8.a_2<ReadingPeriodAnalyticsListener> networkClient;
    private final s8.a_2<DataSourceFactoryProvider> sourceFactory;
    private final s8.a_2<ExoPlayerConfig> eventHandler;

    public PlayerComponentFactory(
            s8.a_2<Context> context,
            s8.a_2<PlayerStore3> settings,
            s8.a_2<ScopeProvider> scopeProvider,
            s8.a_2<CodecAwareTrackSelector> dispatcher,
            s8.a_2<BitmovinLoadControl> eventBus,
            s8.a_2<ReadingPeriodAnalyticsListener> networkClient,
            s8.a_2<DataSourceFactoryProvider> sourceFactory,
            s8.a_2<ExoPlayerConfig> eventHandler
    ) {
        this.context = context;
        this.settings = settings;
        this.scopeProvider = scopeProvider;
        this.dispatcher = dispatcher;
        this.eventBus = eventBus;
        this.networkClient = networkClient;
        this.sourceFactory = sourceFactory;
        this.eventHandler = eventHandler;
    }

    @Override
    public DefaultBitmovinExoPlayer get() {
        // Resolves all eight providers again on each call and caches nothing, so every get()
        // yields a new player built from whatever the providers return at that moment.
        return newInstance(
                context.get(),
                settings.get(),
                scopeProvider.get(),
                dispatcher.get(),
                eventBus.get(),
                networkClient.get(),
                sourceFactory.get(),
                eventHandler.get()
        );
    }

    public static PlayerComponentFactory create(
            s8.a_2<Context> context,
            s8.a_2<PlayerStore3> settings,
            s8.a_2<ScopeProvider> scopeProvider,
            s8.a_2<CodecAwareTrackSelector> dispatcher,
            s8.a_2<BitmovinLoadControl> eventBus,
            s8.a_2<ReadingPeriodAnalyticsListener> networkClient,
            s8.a_2<DataSourceFactoryProvider> sourceFactory,
            s8.a_2<ExoPlayerConfig> eventHandler
    ) {
        return new PlayerComponentFactory(
                context,
                settings,
                scopeProvider,
                dispatcher,
                eventBus,
                networkClient,
                sourceFactory,
                eventHandler
        );
    }

    /**
     * For callers that already hold the dependencies. The arguments are passed straight through,
     * in the same order the constructor expects.
     */
    public static DefaultBitmovinExoPlayer newInstance(
            Context context,
            PlayerStore3 settings,
            ScopeProvider scopeProvider,
            CodecAwareTrackSelector dispatcher,
            BitmovinLoadControl eventBus,
            ReadingPeriodAnalyticsListener networkClient,
            DataSourceFactoryProvider sourceFactory,
            ExoPlayerConfig eventHandler
    ) {
        return new DefaultBitmovinExoPlayer(
                context,
                settings,
                scopeProvider,
                dispatcher,
                eventBus,
                networkClient,
                sourceFactory,
                eventHandler
        );
    }
}
