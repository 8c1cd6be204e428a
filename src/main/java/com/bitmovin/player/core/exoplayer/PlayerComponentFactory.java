/*
 * Builds DefaultBitmovinExoPlayer instances for Dagger. The eight javax.inject providers are
 * captured once at construction, and each get() call asks every provider for a value and passes
 * the results by position to newInstance, which calls the player constructor. create is the static
 * way to wrap the providers. newInstance lets code that already holds the eight resolved
 * dependencies build a player without providers. Nothing is kept between calls except the
 * providers, so whether two players share a dependency depends on how each provider is scoped.
 */
package com.bitmovin.player.core.exoplayer;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsListener;
import com.bitmovin.player.core.network.DataSourceFactoryProvider;
import com.bitmovin.player.core.store.PlayerStore3;
import com.bitmovin.player.core.track.CodecAwareTrackSelector;

/**
 * Implements Dagger's Factory, so get() is the method the injector calls each time it needs a
 * player.
 */
public final class PlayerComponentFactory implements dagger.internal.Factory<DefaultBitmovinExoPlayer> {

    /**
     * The generic type tells what each provider yields, not the field name: eventBus yields the
     * BitmovinLoadControl, networkClient the ReadingPeriodAnalyticsListener, dispatcher the
     * CodecAwareTrackSelector and eventHandler the ExoPlayerConfig.
     */
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<PlayerStore3> settings;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    private final javax.inject.Provider<CodecAwareTrackSelector> dispatcher;
    private final javax.inject.Provider<BitmovinLoadControl> eventBus;
    private final javax.inject.Provider<ReadingPeriodAnalyticsListener> networkClient;
    private final javax.inject.Provider<DataSourceFactoryProvider> sourceFactory;
    private final javax.inject.Provider<ExoPlayerConfig> eventHandler;

    public PlayerComponentFactory(
            javax.inject.Provider<Context> context,
            javax.inject.Provider<PlayerStore3> settings,
            javax.inject.Provider<ScopeProvider> scopeProvider,
            javax.inject.Provider<CodecAwareTrackSelector> dispatcher,
            javax.inject.Provider<BitmovinLoadControl> eventBus,
            javax.inject.Provider<ReadingPeriodAnalyticsListener> networkClient,
            javax.inject.Provider<DataSourceFactoryProvider> sourceFactory,
            javax.inject.Provider<ExoPlayerConfig> eventHandler
    ) {
        // The providers are only stored here, so building the factory creates none of the
        // dependencies.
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
        // Every provider is queried on every call, from left to right. If any provider throws, no
        // player is built and the exception reaches the caller.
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

    /**
     * Only wraps the providers and resolves nothing; it is equivalent to calling the constructor.
     */
    public static PlayerComponentFactory create(
            javax.inject.Provider<Context> context,
            javax.inject.Provider<PlayerStore3> settings,
            javax.inject.Provider<ScopeProvider> scopeProvider,
            javax.inject.Provider<CodecAwareTrackSelector> dispatcher,
            javax.inject.Provider<BitmovinLoadControl> eventBus,
            javax.inject.Provider<ReadingPeriodAnalyticsListener> networkClient,
            javax.inject.Provider<DataSourceFactoryProvider> sourceFactory,
            javax.inject.Provider<ExoPlayerConfig> eventHandler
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
     * get() goes through this method, so injected players and players built by hand are
     * constructed the same way.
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
