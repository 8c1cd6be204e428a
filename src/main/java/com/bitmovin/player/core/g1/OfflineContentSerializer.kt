/*
 * Serializes an `OfflineContent` to bytes through a surrogate that carries its ID, root folder,
 * source config and DRM callbacks, encoded as JSON and then wrapped.
 */
package com.bitmovin.player.core.g1

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.m1.DrmCallbacks
import com.bitmovin.player.core.m1.DrmCallbacksSurrogate
import com.bitmovin.player.core.m1.OfflineContentSurrogate
import com.bitmovin.player.core.m1.PrepareCallbackAdapter
import com.bitmovin.player.core.m1.PrepareCallbacks
import com.bitmovin.player.core.m1.wrap
import com.bitmovin.player.core.serialization.BinaryFrameSurrogate
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.encodeToString

/**
 * If the DRM config is not a `WidevineConfig`, both prepare callbacks are null.
 */
private fun OfflineContent.toDrmCallbacks() =
    DrmCallbacks(
        resourceIdentifierCallback,
        PrepareCallbackAdapter(
            PrepareCallbacks(
                (sourceConfig.drmConfig as? WidevineConfig)?.prepareMessageCallback,
                (sourceConfig.drmConfig as? WidevineConfig)?.prepareLicenseCallback,
            ),
        ),
    )

private fun OfflineContent.toSurrogate() =
    OfflineContentSurrogate(
        contentId = contentID,
        rootFolder = rootFolder,
        sourceConfig = sourceConfig,
        drmCallbacks = DrmCallbacksSurrogate.from(toDrmCallbacks()),
    )

/**
 * The JSON text comes from `BinaryFrameSurrogate.json()`; Kotlin's `toByteArray` encodes it as
 * UTF-8 before `wrap`.
 */
internal fun OfflineContent.encodeOfflineContent(): ByteArray =
    BinaryFrameSurrogate.json().encodeToString(toSurrogate()).toByteArray().wrap()
