package com.bitmovin.player.core.provider;

import android.content.Context;

/**
 * Supplies the result of ContextModule.contextHolder for a DependencyCreator and a Context.
 */
public final class ContextualProviderFactory implements z7.b_2<e5.b_2> {
    private final s8.a_2<com.bitmovin.player.core.platform.DependencyCreator> dependencyCreatorProvider;
    private final s8.a_2<Context> contextProvider;

    @Override
    public e5.b_2 get() {
        // The DependencyCreator is fetched before the Context, and both are fetched on every call.
        return provide(this.dependencyCreatorProvider.get(), contextProvider.get());
    }

    public ContextualProviderFactory(s8.a_2<com.bitmovin.player.core.platform.DependencyCreator> dependencyCreatorProvider, s8.a_2<Context> contextProvider) {
        this.dependencyCreatorProvider = dependencyCreatorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The module is asked again on each call, and its result passes through z7.d_2.c before it is
     * returned.
     */
    public static e5.b_2 provide(com.bitmovin.player.core.platform.DependencyCreator dependencyCreator, Context context) {
        return z7.d_2.c(ContextModule.INSTANCE.contextHolder(dependencyCreator, context));
    }

    public static ContextualProviderFactory create(s8.a_2<com.bitmovin.player.core.platform.DependencyCreator> dependencyCreatorProvider, s8.a_2<Context> contextProvider) {
        return new ContextualProviderFactory(dependencyCreatorProvider, contextProvider);
    }
}
