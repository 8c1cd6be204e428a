package com.bitmovin.player.core.track;

import androidx.media3.exoplayer.trackselection.A_2;

/**
 * Creates a new CodecAwareTrackSelector on every get(). Each one wraps the trackSelectionFactory
 * fetched at that call.
 */
public final class TrackSelectorFactory implements dagger.internal.Factory<CodecAwareTrackSelector> {

    private final javax.inject.Provider<A_2.b_2> trackSelectionFactoryProvider;

    public TrackSelectorFactory(javax.inject.Provider<A_2.b_2> provider) {
        this.trackSelectionFactoryProvider = provider;
    }

    public static TrackSelectorFactory create(javax.inject.Provider<A_2.b_2> provider) {
        return new TrackSelectorFactory(provider);
    }

    public static CodecAwareTrackSelector newInstance(A_2.b_2 trackSelectionFactory) {
        return new CodecAwareTrackSelector(trackSelectionFactory);
    }

    @Override
    public CodecAwareTrackSelector get() {
        return newInstance(this.trackSelectionFactoryProvider.get());
    }
}
