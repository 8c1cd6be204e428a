/*
 * Predicate that accepts every video stream list, empty ones included.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.VideoStream

internal object FetchStreamDataAlwaysTrue : (List<VideoStream>) -> Boolean {
    override fun invoke(it: List<VideoStream>) = true
}
