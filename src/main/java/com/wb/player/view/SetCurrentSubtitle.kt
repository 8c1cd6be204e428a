/*
 * Stateless function object that sets the given player's subtitle to the given track's id.
 */
package com.wb.player.view

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal object SetCurrentSubtitle : (SubtitleTrack, Player) -> Unit {
  override fun invoke(subtitle: SubtitleTrack, player: Player) {
    player.setSubtitle(subtitle.id)
  }
}
