/*
 * Stateless function object that switches the given player to the given audio track's id.
 */
package com.wb.player.view

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.media.audio.AudioTrack

internal object SetCurrentAudio : (AudioTrack, Player) -> Unit {
  override fun invoke(audio: AudioTrack, player: Player) {
    player.setAudio(audio.id)
  }
}
