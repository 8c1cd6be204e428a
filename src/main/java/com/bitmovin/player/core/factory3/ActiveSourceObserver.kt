package com.bitmovin.player.core.factory3

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playback.InternalSource

/**
 * Observer for the currently active source of the player.
 */
internal interface ActiveSourceObserver : Disposable {
    /**
     * Called when the player's active source changes.
     */
    fun onActiveSourceChanged(oldSource: InternalSource?, newSource: InternalSource?)
}
