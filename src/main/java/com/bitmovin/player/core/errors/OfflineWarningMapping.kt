package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Maps a [SourceWarningCode] to its corresponding [OfflineWarningCode].
 *
 * Every source warning maps to [OfflineWarningCode.General].
 *
 * @return always [OfflineWarningCode.General].
 */
internal fun SourceWarningCode.toOfflineWarningCode(): OfflineWarningCode {
    // The receiver is ignored, so distinct source warnings cannot be told apart once mapped.
    return OfflineWarningCode.General
}
