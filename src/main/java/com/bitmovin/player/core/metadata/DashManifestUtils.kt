/*
 * Helpers around media3 DASH types. They pull a DASH manifest out of a timeline window, list a
 * manifest's periods, convert media3 event messages into the player's EventMessage, and read those
 * messages back out of a Metadata. Each public function delegates to a private one.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.emsg.EventMessage

internal object DashManifestUtils {

    fun toDashManifest(window: Timeline.Window): DashManifest? {
        return extractDashManifest(window)
    }

    private fun extractDashManifest(window: Timeline.Window): DashManifest? {
        // The safe cast yields null when the window's manifest is null or is not a DashManifest.
        return (window.manifest as? DashManifest)
    }

    fun getEventMessages(metadata: Metadata): List<EventMessage> {
        return collectEventMessages(metadata)
    }

    private fun collectEventMessages(metadata: Metadata): List<EventMessage> {
        // Every entry is cast to EventMessage, so an entry of another type throws
        // ClassCastException; an empty Metadata gives an empty list.
        return (0 until metadata.length()).map { metadata[it] as EventMessage }
    }

    fun getPeriods(manifest: DashManifest): List<Period> {
        return collectPeriods(manifest)
    }

    private fun collectPeriods(manifest: DashManifest): List<Period> {
        // Periods are returned in manifest order, from index 0 to periodCount - 1.
        return (0 until manifest.periodCount).map { manifest.getPeriod(it) }
    }

    fun toEventMessage(event: androidx.media3.extractor.metadata.emsg.EventMessage): EventMessage {
        return EventMessage(
            event.schemeIdUri,
            event.value,
            event.durationMs.takeIf { it != C.TIME_UNSET },
            event.id,
            event.messageData,
        )
    }
}
