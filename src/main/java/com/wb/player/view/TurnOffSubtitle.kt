/*
 * Makes the same call as SetCurrentSubtitle, passing the given track's id to the player's
 * setSubtitle.
 */
package com.wb.player.view

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal object TurnOffSubtitle : (SubtitleTrack, Player) -> Unit {
  override fun invoke(subtitle: SubtitleTrack, player: Player) {
    player.setSubtitle(subtitle.id)
  }
}
