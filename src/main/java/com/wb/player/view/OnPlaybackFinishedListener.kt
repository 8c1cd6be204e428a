/*
 * Refreshes the player view's UI when the player reports that playback has finished.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent

internal class OnPlaybackFinishedListener(
  private val view: WBPlayerView,
) : (PlayerEvent.PlaybackFinished) -> Unit {
  override fun invoke(p1: PlayerEvent.PlaybackFinished) {
    view.updateUi()
  }
}
