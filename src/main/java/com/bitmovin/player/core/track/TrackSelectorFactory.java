/*
 * Dagger factory that builds a CodecAwareTrackSelector around an ExoTrackSelection.Factory. Each
 * get() pulls that factory from its provider and passes it to the static newInstance, so every
 * call returns a new selector. The new selector has no codec maps, evaluators, listener or
 * override set.
 */
package com.bitmovin.player.core.track;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public final class TrackSelectorFactory implements dagger.internal.Factory<CodecAwareTrackSelector> {

    private final javax.inject.Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider;

    public TrackSelectorFactory(javax.inject.Provider<ExoTrackSelection.Factory> provider) {
        this.trackSelectionFactoryProvider = provider;
    }

    public static TrackSelectorFactory create(javax.inject.Provider<ExoTrackSelection.Factory> provider) {
        return new TrackSelectorFactory(provider);
    }

    public static CodecAwareTrackSelector newInstance(ExoTrackSelection.Factory trackSelectionFactory) {
        return new CodecAwareTrackSelector(trackSelectionFactory);
    }

    @Override
    public CodecAwareTrackSelector get() {
        return newInstance(this.trackSelectionFactoryProvider.get());
    }
}
