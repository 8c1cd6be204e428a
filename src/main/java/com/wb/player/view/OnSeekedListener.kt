/*
 * Refreshes the player view's UI after the player reports a finished seek.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class OnSeekedListener(
  private val view: WBPlayerView,
) : (PlayerEvent.Seeked) -> Unit {
  override fun invoke(p1: PlayerEvent.Seeked) {
    view.updateUi()
  }
}
