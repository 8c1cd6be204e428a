/*
 * Lists track roles, each carrying a string value that toString returns, so a role prints as
 * "forced_subtitle" rather than its constant name.
 */
package com.bitmovin.player.core.tracks

internal enum class TrackRole(val value: String) {
    Main("main"),
    Alternate("alternate"),
    Supplementary("supplementary"),
    Commentary("commentary"),
    Dub("dub"),
    Emergency("emergency"),
    Caption("caption"),
    Subtitle("subtitle"),
    Sign("sign"),
    Description("description"),
    ForcedSubtitle("forced_subtitle"),
    EnhancedAudioIntelligibility("enhanced-audio-intelligibility");

    override fun toString(): String = value
}
