/*
 * Action that seeks the activity's player to 0.0 seconds, or does nothing when that player is
 * null.
 */
package com.wb.player.main

import kotlin.jvm.internal.Lambda

private class SeekToStartAction(private val activity: PlayerActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.bitmovinPlayer?.seek(0.0)
    }
}
