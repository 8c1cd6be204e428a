/*
 * Classifies a media source state as internal. An idle state always counts as internal, while
 * loaded and failed states count only when their emit mode is Internal.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.state.EmitMode
import com.bitmovin.player.core.state.MediaSourceState

internal val MediaSourceState.isInternal get() = isInternalSource

private val MediaSourceState.isInternalSource: Boolean
    get() = when (this) {
        is MediaSourceState.Idle -> true
        is MediaSourceState.Loaded -> emitMode == EmitMode.Internal
        is MediaSourceState.Failed -> emitMode == EmitMode.Internal
    }
