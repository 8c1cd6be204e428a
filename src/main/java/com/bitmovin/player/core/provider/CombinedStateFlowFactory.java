/*
 * Merges three Schedule<MetadataHolder> values into one CombinedSchedule by calling
 * MetadataModule.combined. get() asks each of the three providers once per call and passes the
 * values to the static provide, whose result must be non-null.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.util.CombinedSchedule;
import com.bitmovin.player.core.util.Schedule;

public final class CombinedStateFlowFactory implements dagger.internal.Factory<CombinedSchedule<MetadataHolder>> {
    /**
     * The three providers share one type, so only position separates them: first, second and third
     * go to combined in that order.
     */
    private final javax.inject.Provider<Schedule<MetadataHolder>> firstProvider;
    private final javax.inject.Provider<Schedule<MetadataHolder>> secondProvider;
    private final javax.inject.Provider<Schedule<MetadataHolder>> thirdProvider;

    @Override
    public CombinedSchedule<MetadataHolder> get() {
        // Evaluated left to right: first, then second, then third.
        return provide(this.firstProvider.get(), this.secondProvider.get(), thirdProvider.get());
    }

    public CombinedStateFlowFactory(javax.inject.Provider<Schedule<MetadataHolder>> first, javax.inject.Provider<Schedule<MetadataHolder>> second, javax.inject.Provider<Schedule<MetadataHolder>> third) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    public static CombinedSchedule<MetadataHolder> provide(Schedule<MetadataHolder> first, Schedule<MetadataHolder> second, Schedule<MetadataHolder> third) {
        // A null from combined makes checkNotNullFromProvides throw NullPointerException instead
        // of returning.
        return dagger.internal.Preconditions.checkNotNullFromProvides(MetadataModule.INSTANCE.combined(first, second, third));
    }

    public static CombinedStateFlowFactory create(javax.inject.Provider<Schedule<MetadataHolder>> first, javax.inject.Provider<Schedule<MetadataHolder>> second, javax.inject.Provider<Schedule<MetadataHolder>> third) {
        return new CombinedStateFlowFactory(first, second, third);
    }
}
