/*
 * Wraps an android.os.Handler in a HandlerWrapper. On each call, get() fetches a Handler from the
 * stored provider and newHandler constructs a new wrapper around it, so two calls give two
 * separate wrappers.
 */
package com.bitmovin.player.core.events;

public final class HandlerProvider implements dagger.internal.Factory<HandlerWrapper> {
    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public HandlerProvider(javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public HandlerWrapper get() {
        return newHandler(handlerProvider.get());
    }

    public static HandlerProvider create(javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new HandlerProvider(handlerProvider);
    }

    public static HandlerWrapper newHandler(android.os.Handler handler) {
        return new HandlerWrapper(handler);
    }

}
