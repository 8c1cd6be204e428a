/*
 * Holds helpers for OfflineDownloadTask. Null-safe accessors read android.util.Pair values, and
 * index lookups resolve a StreamKey inside a DASH manifest. Two searches find the first format
 * carrying DRM init data, one in a Smooth manifest and one in a prepared DownloadHelper. A factory
 * builds a task whose warning and message callbacks discard everything. The task reads license
 * durations through the pair accessors and chooses the format it requests a license for through
 * these lookups.
 */
package com.bitmovin.player.core.offline2

import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import com.bitmovin.player.core.errors.MessageListener
import com.bitmovin.player.core.errors.OfflineWarningListener
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.offline.OfflineContent

internal val logger: y9.a_2 = y9.b_2.i(OfflineDownloadTask::class.java)

/**
 * A null pair yields null here and in getSecond, so callers can compare the result with
 * Long.MAX_VALUE without a separate null check.
 */
internal fun <F, S> Pair<F, S>?.getFirst(): F? = this?.first

internal fun <F, S> Pair<F, S>?.getSecond(): S? = this?.second

/**
 * periodIndex selects the period and groupIndex selects the adaptation set, and an index out of
 * range throws.
 */
internal fun DashManifest.getTrackType(streamKey: StreamKey): Int =
    getPeriod(streamKey.periodIndex).adaptationSets[streamKey.groupIndex].type

// First format of the manifest that carries DRM init data.
internal fun SsManifest.getPlayableFormat() =
    streamElements.flatMap {
        // Formats are flattened in stream element order, so the earliest stream element with DRM
        // data wins.
        it.formats.asIterable()
    }.firstOrNull { it.drmInitData != null }

// First format over all periods and track groups that carries DRM init data.
internal fun DownloadHelper.getDownloadFormat(): Format? =
    (0 until periodCount)
        .map { getTrackGroups(it) }
        .mapNotNull { trackGroups ->
            (0 until trackGroups.length)
                .map { trackGroups.get(it) }
                .mapNotNull { trackGroup ->
                    (0 until trackGroup.length)
                        .map { trackGroup.getFormat(it) }
                        .firstOrNull { it.drmInitData != null }
                }
                .firstOrNull()
        }
        .firstOrNull()

internal fun DashManifest.getRepresentation(streamKey: StreamKey): Representation =
    getPeriod(streamKey.periodIndex).adaptationSets[streamKey.groupIndex].representations[streamKey.streamIndex]

/**
 * deleteKeyIfNoContent keeps its default of true, and every warning or message raised by the task
 * is dropped.
 */
internal fun createTask(
    offlineContent: OfflineContent,
    userAgent: String,
    streamKeys: List<StreamKey>,
) = OfflineDownloadTask(
    offlineContent,
    userAgent,
    streamKeys = streamKeys,
    sourceWarningCallback = SourceWarningListener { _, _ -> },
    sourceInfoCallback = MessageListener { },
    offlineWarningCallback = OfflineWarningListener { _, _ -> },
)
