package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.util.CombinedSchedule;
import com.bitmovin.player.core.util.Schedule;

/**
 * Merges three Schedule<MetadataHolder> values into one CombinedSchedule via
 * MetadataModule.combined.
 */
public final class CombinedStateFlowFactory implements z7.b_2<CombinedSchedule<MetadataHolder>> {
    private final s8.a_2<Schedule<MetadataHolder>> firstProvider;
    private final s8.a_2<Schedule<MetadataHolder>> secondProvider;
    private final s8.a_2<Schedule<MetadataHolder>> thirdProvider;

    @Override
    public CombinedSchedule<MetadataHolder> get() {
        // All three schedules are fetched on every call, in order from first to third.
        return provide(this.firstProvider.get(), this.secondProvider.get(), thirdProvider.get());
    }

    /**
     * All three parameters share one type, so swapping them still compiles. Their order alone
     * decides which schedule goes where.
     */
    public CombinedStateFlowFactory(s8.a_2<Schedule<MetadataHolder>> first, s8.a_2<Schedule<MetadataHolder>> second, s8.a_2<Schedule<MetadataHolder>> third) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    public static CombinedSchedule<MetadataHolder> provide(Schedule<MetadataHolder> first, Schedule<MetadataHolder> second, Schedule<MetadataHolder> third) {
        return z7.d_2.c(MetadataModule.INSTANCE.combined(first, second, third));
    }

    public static CombinedStateFlowFactory create(s8.a_2<Schedule<MetadataHolder>> first, s8.a_2<Schedule<MetadataHolder>> second, s8.a_2<Schedule<MetadataHolder>> third) {
        return new CombinedStateFlowFactory(first, second, third);
    }
}
