/*
 * Refreshes the player view's UI when the player reports that a playback stall has ended.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class OnStallEndedListener(
  private val view: WBPlayerView,
) : (PlayerEvent.StallEnded) -> Unit {
  override fun invoke(p1: PlayerEvent.StallEnded) {
    view.updateUi()
  }
}
