package com.bitmovin.player.api.media

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

/** Labels a source's tracks and qualities in place of the labels the player derives. */
data class LabelingConfig(
    val audioLabeler: AudioLabeler? = null,
    val qualityLabeler: QualityLabeler? = null,
)

/** Gives an audio track its label; null keeps the derived one. */
fun interface AudioLabeler {
    fun getAudioLabel(audioTrack: AudioTrack): String?
}

/** Gives a video quality its label; null keeps the derived one. */
fun interface QualityLabeler {
    fun getQualityLabel(quality: VideoQuality): String?
}
