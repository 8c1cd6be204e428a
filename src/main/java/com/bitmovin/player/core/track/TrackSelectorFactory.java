package com.bitmovin.player.core.track;

import androidx.media3.exoplayer.trackselection.A_2;

/**
 * Creates a new CodecAwareTrackSelector on every get(). Each one wraps the trackSelectionFactory
 * fetched at that call.
 */
public final class TrackSelectorFactory implements z7.b_2<CodecAwareTrackSelector> {

    private final s8.a_2<A_2.b_2> trackSelectionFactoryProvider;

    public TrackSelectorFactory(s8.a_2<A_2.b_2> provider) {
        this.trackSelectionFactoryProvider = provider;
    }

    public static TrackSelectorFactory create(s8.a_2<A_2.b_2> provider) {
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
