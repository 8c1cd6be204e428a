/*
 * Clears the view's playerShouldPause flag when the player enters picture-in-picture mode.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class PipEnterListener(
  private val view: WBPlayerView
) : (PlayerEvent.PictureInPictureEnter) -> Unit {
  override fun invoke(p1: PlayerEvent.PictureInPictureEnter) {
    view.playerShouldPause = false
  }
}
