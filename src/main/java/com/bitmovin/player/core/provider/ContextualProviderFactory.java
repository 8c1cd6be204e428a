/*
 * Produces a value through ContextModule.contextHolder from a DependencyCreator and a Context.
 * Both inputs sit behind providers. get() fetches them anew on each call, DependencyCreator first
 * and then Context, before delegating to the static provide.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;

public final class ContextualProviderFactory implements dagger.internal.Factory<e5.b_2> {
    private final javax.inject.Provider<com.bitmovin.player.core.platform.DependencyCreator> dependencyCreatorProvider;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public e5.b_2 get() {
        return provide(this.dependencyCreatorProvider.get(), contextProvider.get());
    }

    /**
     * Only stores the two providers; neither is asked until get() runs.
     */
    public ContextualProviderFactory(javax.inject.Provider<com.bitmovin.player.core.platform.DependencyCreator> dependencyCreatorProvider, javax.inject.Provider<Context> contextProvider) {
        this.dependencyCreatorProvider = dependencyCreatorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The module is asked again on each call, and its result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static e5.b_2 provide(com.bitmovin.player.core.platform.DependencyCreator dependencyCreator, Context context) {
        // The NullPointerException thrown by checkNotNullFromProvides for a null module result
        // surfaces to whoever called get() or provide.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.contextHolder(dependencyCreator, context));
    }

    public static ContextualProviderFactory create(javax.inject.Provider<com.bitmovin.player.core.platform.DependencyCreator> dependencyCreatorProvider, javax.inject.Provider<Context> contextProvider) {
        return new ContextualProviderFactory(dependencyCreatorProvider, contextProvider);
    }
}
