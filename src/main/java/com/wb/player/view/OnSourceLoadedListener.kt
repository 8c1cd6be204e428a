/*
 * Refreshes the player view's UI once the player reports that its source has loaded.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.SourceEvent

internal class OnSourceLoadedListener(
  private val view: WBPlayerView,
) : (SourceEvent.Loaded) -> Unit {
  override fun invoke(p1: SourceEvent.Loaded) {
    view.updateUi()
  }
}
