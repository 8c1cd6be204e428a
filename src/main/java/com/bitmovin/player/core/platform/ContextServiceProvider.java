/*
 * Produces a ContextService from an android Context. get() takes whatever Context the stored
 * provider returns, and newService constructs a new ContextService with it, one per call. create
 * builds the factory without calling the constructor directly.
 */
package com.bitmovin.player.core.platform;

public final class ContextServiceProvider implements dagger.internal.Factory<ContextService> {
    private final javax.inject.Provider<android.content.Context> contextProvider;

    public ContextServiceProvider(javax.inject.Provider<android.content.Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextService get() {
        return newService(contextProvider.get());
    }

    public static ContextServiceProvider create(javax.inject.Provider<android.content.Context> contextProvider) {
        return new ContextServiceProvider(contextProvider);
    }

    public static ContextService newService(android.content.Context context) {
        return new ContextService(context);
    }

}
