package com.bitmovin.player.core.metadata

import androidx.media3.common.C
import androidx.media3.common.Metadata

// Clears the presentation time so equal metadata matches regardless of when it was presented
internal fun Metadata.withUnsetPresentationTime(): Metadata = copyWithPresentationTimeUs(C.TIME_UNSET)
