/*
 * Supplies a Schedule<MetadataHolder> from MetadataModule.stateFlowAlt through a single lazily
 * built factory, since no inputs are needed.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.util.Schedule;

public final class StateFlowAltFactory implements dagger.internal.Factory<Schedule<MetadataHolder>> {

    private static final class SingletonHolder {
        /**
         * Initialized on the first instance() call; JVM class initialization makes that
         * thread-safe.
         */
        private static final StateFlowAltFactory INSTANCE = new StateFlowAltFactory();
    }

    @Override
    public Schedule<MetadataHolder> get() {
        return provide();
    }

    public static StateFlowAltFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static Schedule<MetadataHolder> provide() {
        // A null from stateFlowAlt makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(MetadataModule.INSTANCE.stateFlowAlt());
    }
}
