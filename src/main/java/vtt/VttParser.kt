package vtt

import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser

/** Reads a WebVTT file into its cues, each with its time range, in the order of their start. */
class VttParser {
    fun parse(data: ByteArray): List<CuesWithTiming> {
        val cues = mutableListOf<CuesWithTiming>()
        WebvttParser().parse(data, 0, data.size, SubtitleParser.OutputOptions.allCues(), cues::add)
        return cues
    }
}
