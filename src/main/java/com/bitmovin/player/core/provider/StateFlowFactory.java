/*
 * Supplies a Schedule<MetadataHolder> from MetadataModule.stateFlow through a single lazily built
 * factory, since no inputs are needed.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.util.Schedule;

public final class StateFlowFactory implements dagger.internal.Factory<Schedule<MetadataHolder>> {

    private static final class SingletonHolder {
        /**
         * Initialized on the first instance() call; JVM class initialization makes that
         * thread-safe.
         */
        private static final StateFlowFactory INSTANCE = new StateFlowFactory();
    }

    @Override
    public Schedule<MetadataHolder> get() {
        return provide();
    }

    public static StateFlowFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static Schedule<MetadataHolder> provide() {
        // A null from stateFlow makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(MetadataModule.INSTANCE.stateFlow());
    }
}
