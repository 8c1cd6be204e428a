/*
 * No-argument action that asks the player activity to resolve auto-play each time it is invoked.
 */
package com.wb.player.main

import kotlin.jvm.internal.Lambda

private class ResolveAutoPlayAction(private val activity: PlayerActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.resolveAutoPlay()
    }
}
