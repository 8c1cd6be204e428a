/*
 * Refreshes the player view's UI each time the player reports a play event.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class OnPlayListener(
  private val view: WBPlayerView,
) : (PlayerEvent.Play) -> Unit {
  override fun invoke(p1: PlayerEvent.Play) {
    view.updateUi()
  }
}
