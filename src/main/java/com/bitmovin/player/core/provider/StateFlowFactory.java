package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.util.Schedule;

/**
 * This is one of three factories that yield Schedule<MetadataHolder>. The type cannot tell them
 * apart; only the MetadataModule method called differs.
 */
public final class StateFlowFactory implements z7.b_2<Schedule<MetadataHolder>> {

    private static final class SingletonHolder {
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
        return z7.d_2.c(MetadataModule.INSTANCE.stateFlow());
    }
}
