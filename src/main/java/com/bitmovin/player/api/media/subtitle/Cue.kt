package com.bitmovin.player.api.media.subtitle

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue shown from [start] to [end] seconds: its [text] or [html], or an [image], and its
 * WebVTT layout. A float of -Float.MAX_VALUE means unset.
 */
class Cue @JvmOverloads constructor(
    val start: Double,
    val end: Double,
    val text: String? = null,
    val html: String? = null,
    val image: Bitmap? = null,
    val textAlignment: Layout.Alignment? = null,
    val line: Float = -Float.MAX_VALUE,
    val lineType: LineType = LineType.LineTypeFraction,
    val lineAnchor: AnchorType? = null,
    val fractionalPosition: Float = -Float.MAX_VALUE,
    val positionAnchor: AnchorType? = null,
    val size: Float = -Float.MAX_VALUE,
    val verticalType: VerticalType? = null,
) {
    /** Whether [line] is a line number or a fraction of the viewport height. */
    enum class LineType { LineTypeFraction, LineTypeNumber }

    enum class AnchorType { AnchorTypeStart, AnchorTypeMiddle, AnchorTypeEnd }

    enum class VerticalType { VerticalTypeRightToLeft, VerticalTypeLeftToRight }
}
