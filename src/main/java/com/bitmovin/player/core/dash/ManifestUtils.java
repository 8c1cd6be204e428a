/*
 * Builds a copy of a DASH manifest with a different UTC timing element, carrying over every other
 * top-level field and the same period objects.
 */
package com.bitmovin.player.core.dash;

import androidx.media3.exoplayer.dash.manifest.UtcTimingElement;

import java.util.ArrayList;
import java.util.List;

public final class ManifestUtils {

    // Copies the manifest, replacing its UTC timing element.
    public static androidx.media3.exoplayer.dash.manifest.DashManifest withUtcTiming(androidx.media3.exoplayer.dash.manifest.DashManifest manifest, UtcTimingElement utcTimingEntry) {
        // Periods are collected in index order into a new list; a manifest with zero periods gives
        // an empty list.
        List<androidx.media3.exoplayer.dash.manifest.Period> periods = new ArrayList<>();
        for (int i = 0; i < manifest.getPeriodCount(); i++) {
            periods.add(manifest.getPeriod(i));
        }
        return new androidx.media3.exoplayer.dash.manifest.DashManifest(manifest.availabilityStartTimeMs, manifest.durationMs, manifest.minBufferTimeMs, manifest.dynamic, manifest.minUpdatePeriodMs, manifest.timeShiftBufferDepthMs, manifest.suggestedPresentationDelayMs, manifest.publishTimeMs, manifest.programInformation, utcTimingEntry, manifest.serviceDescription, manifest.location, periods);
    }
}
