/*
 * Dagger factory for the adaptive track selection Factory. create() returns one shared instance
 * from a lazily loaded holder class, while get() and newInstance() build a new Factory on every
 * call.
 */
package com.bitmovin.player.core.track;

public final class AdaptiveTrackSelectionFactory implements dagger.internal.Factory<AdaptiveTrackSelection.Factory> {

    private static final class InstanceHolder {

        private static final AdaptiveTrackSelectionFactory INSTANCE = new AdaptiveTrackSelectionFactory();
    }

    public static AdaptiveTrackSelectionFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AdaptiveTrackSelection.Factory newInstance() {
        return new AdaptiveTrackSelection.Factory();
    }

    @Override
    public AdaptiveTrackSelection.Factory get() {
        return newInstance();
    }
}
