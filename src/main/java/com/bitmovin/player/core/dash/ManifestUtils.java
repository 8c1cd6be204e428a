package com.bitmovin.player.core.dash;

import androidx.media3.exoplayer.dash.manifest.UtcTimingElement;

import java.util.ArrayList;
import java.util.List;

public final class ManifestUtils {

    // Copies the manifest, replacing its UTC timing element.
    public static androidx.media3.exoplayer.dash.manifest.DashManifest withUtcTiming(androidx.media3.exoplayer.dash.manifest.DashManifest manifest, UtcTimingElement utcTimingEntry) {
        List<androidx.media3.exoplayer.dash.manifest.Period> periods = new ArrayList<>();
        for (int i = 0; i < manifest.e(); i++) {
            periods.add(manifest.d(i));
        }
        return new androidx.media3.exoplayer.dash.manifest.DashManifest(manifest.a, manifest.b, manifest.c, manifest.d, manifest.e, manifest.f, manifest.g, manifest.h, manifest.l, utcTimingEntry, manifest.j, manifest.k, periods);
    }
}
