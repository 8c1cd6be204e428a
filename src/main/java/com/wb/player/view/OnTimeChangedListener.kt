/*
 * Refreshes the player view's UI on every playback time update the player reports.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class OnTimeChangedListener(
  private val view: WBPlayerView,
) : (PlayerEvent.TimeChanged) -> Unit {
  override fun invoke(p1: PlayerEvent.TimeChanged) {
    view.updateUi()
  }
}
