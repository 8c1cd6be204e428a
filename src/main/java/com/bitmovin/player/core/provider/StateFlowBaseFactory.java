/*
 * Supplies a Schedule<MetadataHolder> from MetadataModule.stateFlowBase through a single lazily
 * built factory, since no inputs are needed.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.util.Schedule;

public final class StateFlowBaseFactory implements dagger.internal.Factory<Schedule<MetadataHolder>> {

    private static final class SingletonHolder {
        /**
         * Initialized on the first instance() call; JVM class initialization makes that
         * thread-safe.
         */
        private static final StateFlowBaseFactory INSTANCE = new StateFlowBaseFactory();
    }

    @Override
    public Schedule<MetadataHolder> get() {
        return provide();
    }

    public static StateFlowBaseFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static Schedule<MetadataHolder> provide() {
        // A null from stateFlowBase makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(MetadataModule.INSTANCE.stateFlowBase());
    }
}
