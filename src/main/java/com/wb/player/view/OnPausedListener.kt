/*
 * Refreshes the player view's UI whenever the player reports a pause.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class OnPausedListener(
  private val view: WBPlayerView
) : (PlayerEvent.Paused) -> Unit {
  override fun invoke(p1: PlayerEvent.Paused) {
    view.updateUi()
  }
}
