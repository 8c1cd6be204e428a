/*
 * Supplies a HandlerFactory built from an android.os.Handler. Each get() asks the stored provider
 * for a Handler and hands it to newHandlerFactory, which calls the HandlerFactory constructor, so
 * every call yields a new HandlerFactory.
 */
package com.bitmovin.player.core.events;

public final class HandlerFactoryProvider implements dagger.internal.Factory<HandlerFactory> {
    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public HandlerFactoryProvider(javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public HandlerFactory get() {
        return newHandlerFactory(handlerProvider.get());
    }

    public static HandlerFactoryProvider create(javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new HandlerFactoryProvider(handlerProvider);
    }

    /**
     * The parameter appContext holds the Handler itself, not a Context.
     */
    public static HandlerFactory newHandlerFactory(android.os.Handler appContext) {
        return new HandlerFactory(appContext);
    }

}
