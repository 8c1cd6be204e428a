/*
 * On the player's ready event, marks the view ready and rebuilds its video-quality, audio and
 * subtitle lists from what the player offers, then has the view set up its settings dialog. Each
 * list is cleared and refilled only when the player reports at least one entry, so an empty report
 * keeps the earlier list. With no player, only the ready flag changes.
 */
package com.wb.player.view

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.wb.extension.capitalized
import com.wb.player.utils.LanguageConverter

internal class OnReadyListener(
  private val view: WBPlayerView,
) : (PlayerEvent.Ready) -> Unit {
  override fun invoke(p1: PlayerEvent.Ready) {
    view.ready = true
    view.bitmovinPlayer?.run {
      val availableVideoQualities = availableVideoQualities
      if (availableVideoQualities.isNotEmpty()) {
        view.videoList.clear()
        // With a single quality the list stays empty after clearing; otherwise an "auto" entry,
        // whose numeric fields are all -1, comes first.
        if (availableVideoQualities.size > 1) {
          view.videoList.add(
            VideoQuality(
              "auto",
              view.resources.getString(app.resources.R.string.autoQuality),
              -1,
              null,
              -1F,
              -1,
              -1,
            )
          )
          // HashSet.add returns false for a height already seen, so only the first quality of each
          // height is kept; heights 720, 720, 1080 give two entries after "auto".
          val heights = HashSet<Int>()
          val filtered = availableVideoQualities.filter { e -> heights.add(e.height) }
          for (videoQuality in filtered) {
            // Qualities without a label are left out.
            if (videoQuality.label != null) view.videoList.add(videoQuality)
          }
        }
      }
      val audioTracks = availableAudio
      if (audioTracks.isNotEmpty()) {
        view.audioList.clear()
        for (audioTrack in audioTracks) {
          val audioLabel = LanguageConverter.convertToAudioLabel(view.context, audioTrack)
            ?.capitalized()
          val track = AudioTrack(
            audioTrack.url,
            audioLabel,
            audioTrack.id,
            audioTrack.isDefault,
            audioTrack.language,
          )
          view.audioList.add(track)
          // audioSelected ends on the index of the last default track; with no default track it
          // keeps its earlier value.
          if (audioTrack.isDefault) view.audioSelected = audioTracks.indexOf(audioTrack)
        }
      }
      val subtitles = availableSubtitles
      if (subtitles.isNotEmpty()) {
        view.subtitleList.clear()
        for (subtitle in subtitles) {
          val subtitleLabel =
            LanguageConverter.convertToSubtitleLabel(view.context, subtitle.label).trim()
          val track = SubtitleTrack(
            subtitle.url,
            subtitleLabel,
            subtitle.id,
            subtitle.isDefault,
            subtitle.language,
          )
          view.subtitleList.add(track)
        }
      }
      view.setupSettingsDialog()
    } // if bitmovin player
  } // invoke
}
