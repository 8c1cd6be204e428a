/*
 * Dagger factory that builds a SourceTrackParametersProvider from a PlayerStore3 and a
 * SourceProvider2. An instance holds one provider for each dependency. Each get() pulls a value
 * from both providers and passes them to the static newInstance, so every call returns a new
 * provider object. The static create() wraps the two providers, and newInstance() builds directly
 * from ready values.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.playback.SourceProvider2;
import com.bitmovin.player.core.store.PlayerStore3;

public final class ComponentFactory implements dagger.internal.Factory<SourceTrackParametersProvider> {

    private final javax.inject.Provider<PlayerStore3> playerStoreProvider;

    private final javax.inject.Provider<SourceProvider2> sourceProvider;

    public ComponentFactory(javax.inject.Provider<PlayerStore3> provider, javax.inject.Provider<SourceProvider2> provider2) {
        this.playerStoreProvider = provider;
        this.sourceProvider = provider2;
    }

    public static ComponentFactory create(javax.inject.Provider<PlayerStore3> provider, javax.inject.Provider<SourceProvider2> provider2) {
        return new ComponentFactory(provider, provider2);
    }

    public static SourceTrackParametersProvider newInstance(PlayerStore3 playerStore3, SourceProvider2 sourceProvider2) {
        return new SourceTrackParametersProvider(playerStore3, sourceProvider2);
    }

    @Override
    public SourceTrackParametersProvider get() {
        return newInstance(this.playerStoreProvider.get(), this.sourceProvider.get());
    }
}
