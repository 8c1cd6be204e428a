/*
 * Declares the data, skip and dismiss callbacks and animation switch for up-next views.
 */
package com.wb.player.view

interface UpNextInterface {
    fun setData(title: String, episode: String, thumbnailUrl: String)
    fun setActions(onSkip: () -> Unit, onDismiss: () -> Unit)
    fun noAnimation()
}
