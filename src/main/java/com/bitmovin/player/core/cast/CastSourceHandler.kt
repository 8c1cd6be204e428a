/*
 * Declares a disposable contract for loading a single internal source for cast.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playback.InternalSource

/**
 * Handles sources for cast.
 */
internal interface CastSourceHandler : Disposable {

    fun loadSource(
        source: InternalSource
    )

}
