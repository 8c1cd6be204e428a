/*
 * Translates a subtitle Cue's layout fields into VttProperties. Cue.toVttProperties delegates to
 * buildVttProperties, which builds line, line alignment, position and size itself and uses the
 * private mappers below for anchors, vertical type and text alignment. A value of -Float.MAX_VALUE
 * in line, fractionalPosition or size is handled as unset. Fractional values are scaled to
 * percentages by multiplying by 100.
 */
package com.bitmovin.player.core.serializers

import android.text.Layout
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.media.subtitle.vtt.VttAlign
import com.bitmovin.player.media.subtitle.vtt.VttLine
import com.bitmovin.player.media.subtitle.vtt.VttLineAlign
import com.bitmovin.player.media.subtitle.vtt.VttPosition
import com.bitmovin.player.media.subtitle.vtt.VttPositionAlign
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import com.bitmovin.player.media.subtitle.vtt.VttVertical

internal fun Cue.toVttProperties(): VttProperties {
    return buildVttProperties(this)
}

private fun buildVttProperties(cue: Cue): VttProperties {
    val line = if (cue.line == -Float.MAX_VALUE) {
        VttLine.Auto
    } else if (cue.lineType == Cue.LineType.LineTypeNumber) {
        VttLine.LineValue(cue.line)
    } else {
        VttLine.LineValue(cue.line * 100)
    }

    // lineAlign is valid only when lineType == Cue.LineType.LineTypeFraction
    val lineAlign = if (cue.lineType == Cue.LineType.LineTypeFraction) {
        cue.lineAnchor.toVttLineAlign()
    } else {
        // Any lineType other than LineTypeFraction ignores lineAnchor and uses Start.
        VttLineAlign.Start
    }
    val position = if (cue.fractionalPosition == -Float.MAX_VALUE) {
        VttPosition.Auto
    } else {
        // Example: fractionalPosition 0.5 gives PositionValue(50).
        VttPosition.PositionValue(cue.fractionalPosition * 100)
    }

    return VttProperties(
        vertical = cue.verticalType.toVttVertical(),
        line = line,
        lineAlign = lineAlign,
        snapToLines = cue.lineType == Cue.LineType.LineTypeNumber,
        size = if (cue.size == -Float.MAX_VALUE) 100f else cue.size * 100,
        align = cue.textAlignment.toVttAlign(),
        position = position,
        positionAlign = cue.positionAnchor.toVttPositionAlign()
    )
}

/**
 * A null anchor and AnchorTypeStart both map to Start.
 */
private fun Cue.AnchorType?.toVttLineAlign(): VttLineAlign =
    when (this) {
        Cue.AnchorType.AnchorTypeMiddle -> VttLineAlign.Center
        Cue.AnchorType.AnchorTypeEnd -> VttLineAlign.End
        else -> VttLineAlign.Start
    }

private fun Cue.VerticalType?.toVttVertical(): VttVertical =
    when (this) {
        Cue.VerticalType.VerticalTypeLeftToRight -> VttVertical.LeftToRight
        Cue.VerticalType.VerticalTypeRightToLeft -> VttVertical.RightToLeft
        else -> VttVertical.Unset
    }

/**
 * A null alignment falls through to Center, as does any value other than normal or opposite.
 */
private fun Layout.Alignment?.toVttAlign(): VttAlign =
    when (this) {
        Layout.Alignment.ALIGN_NORMAL -> VttAlign.Start
        Layout.Alignment.ALIGN_OPPOSITE -> VttAlign.End
        else -> VttAlign.Center
    }

/**
 * Unlike the line mapping, a null or unmatched anchor here yields Auto rather than Start.
 */
private fun Cue.AnchorType?.toVttPositionAlign(): VttPositionAlign =
    when (this) {
        Cue.AnchorType.AnchorTypeMiddle -> VttPositionAlign.Center
        Cue.AnchorType.AnchorTypeEnd -> VttPositionAlign.LineRight
        Cue.AnchorType.AnchorTypeStart -> VttPositionAlign.LineLeft
        else -> VttPositionAlign.Auto
    }
