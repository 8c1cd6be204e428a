package com.bitmovin.player.core.labeling

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig

internal object QualityLabelResolver {
    /** The label that the source's quality labeler gives [quality]; without one, or with a null result, its own. */
    fun resolveLabel(sourceConfig: SourceConfig, quality: VideoQuality): String? =
        sourceConfig.labelingConfig.qualityLabeler?.getQualityLabel(quality) ?: quality.label
}
