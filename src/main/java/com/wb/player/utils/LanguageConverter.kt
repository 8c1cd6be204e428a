/*
 * Turns track language codes into display labels for the player's audio and subtitle menus, and
 * orders subtitle tracks. Audio labels come from a fixed code-to-name table, and a description
 * role switches a track to a localized audio-description string. Subtitle labels check a few
 * special codes for localized strings before falling back to Java Locale display names. Sorting
 * works in place on the caller's list and puts the "Off" track first.
 */
package com.wb.player.utils

import android.content.Context
import app.resources.StringIds
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.wb.extension.capitalizeAll
import java.util.Locale

class LanguageConverter {
    companion object {

        /**
         * Keys are lowercase because convertToAudioLabel lowercases the track language before
         * lookup, and matching is exact, so "zh-tw" would miss the "zh_tw" key.
         */
        private val languageMap =
            mapOf(
                "off" to "Off",
                "en" to "English",
                "de" to "German",
                "fr" to "French",
                "es" to "Spanish (Castilian)",
                "sk" to "Slovak",
                "no" to "Norwegian",
                "hu" to "Hungarian",
                "pl" to "Polish",
                "bg" to "Bulgarian",
                "hbs-hrv" to "Croatian",
                "lv" to "Latvian",
                "hbs-srp" to "Serbian",
                "cz" to "Czech",
                "ru" to "Russian",
                "sv" to "Swedish",
                "ro" to "Romanian",
                "lt" to "Lithuanian",
                "nl" to "Dutch",
                "mk" to "Macedonian",
                "fi" to "Finnish",
                "et" to "Estonian",
                "da" to "Danish",
                "pt-br" to "Portuguese (Brazil)",
                "es-419" to "Spanish Latin America",
                "is" to "Icelandic",
                "zh_tw" to "Chinese (Taiwan)",
                "zh_hk" to "Chinese (Hong Kong)",
                "ms" to "Bahasa Malay",
            )

        /**
         * Sorts in place with the "Off" label first and the rest by case-sensitive
         * String.compareTo, so "Zulu" precedes "afrikaans"; the sort is stable, so equal labels
         * keep their order.
         */
        fun sort(subtitleList: MutableList<SubtitleTrack>) {
            subtitleList.sortWith { s1, s2 -> compareSubtitles("Off", s1, s2) }
        }

        // The "Off" track is ordered before every other track
        private fun compareSubtitles(
            off: String,
            s1: SubtitleTrack,
            s2: SubtitleTrack,
        ): Int {
            return when {
                s1.label == off && s2.label == off -> 0
                s1.label == off -> -1
                s2.label == off -> 1
                else -> s1.label!!.compareTo(s2.label!!)
            }
        }

        fun convertToAudioLabel(
            context: Context,
            track: AudioTrack,
        ): String? {
            val lang = track.language?.lowercase()
            var rawLabel =
                if (lang != null) {
                    // A code missing from the table, such as "ja", still yields "English".
                    languageMap[lang] ?: "English"
                } else {
                    // With no language, the track's own label is used with underscores turned into
                    // spaces, e.g. "Director_Commentary" becomes "Director Commentary"; this label
                    // may itself be null.
                    track.label?.replace('_', ' ')
                }

            //audio description
            val autoDesc = track.roles.firstOrNull { it.value?.contains("description") == true }
            if (autoDesc != null) {
                rawLabel =
                    if (lang != null) {
                        // The format argument uses the same "English" fallback as above.
                        context.getString(StringIds.audioDescriptionLabel, languageMap[lang] ?: "English")
                    } else {
                        // An audio-description track with no language gets no label at all, even
                        // if it has one of its own.
                        null
                    }
            }
            return rawLabel
        }

        fun convertToSubtitleLabel(
            context: Context,
            language: String?,
        ): String {
            val lang = language?.lowercase() ?: ""
            val list = language?.lowercase()?.split("-")

            // Special codes are tested before splitting, so "es-419" gets the localized Latin
            // American string rather than a Locale name; a null language matches none of these
            // cases and reaches the last branch.
            return when {
                lang.contains("caption") -> context.getString(StringIds.subtitleCaptions)
                lang == "es-419" || lang == "esp-419" -> context.getString(StringIds.subtitleSpanishLatinAmerica)
                lang == "es-lat" || lang == "esp-lat" || lang == "spa_lat" -> context.getString(StringIds.subtitleSpanishLatinAmerica)
                lang == "zh-hans" || lang == "zh_hans" -> context.getString(StringIds.subtitleChineseSimplified)
                lang == "zh-hant" || lang == "zh_hant" -> context.getString(StringIds.subtitleChineseTraditional)

                // One part, e.g. "fr", gives the language name in the device's default locale; two
                // parts, e.g. "pt-br", give language plus country; three or more fall through to
                // the raw code.
                list != null && list.size == 1 -> Locale(list[0]).displayName.capitalizeAll()
                list != null && list.size == 2 -> Locale(list[0], list[1]).displayName.capitalizeAll()
                else -> lang.capitalizeAll()
            }
        }
    }
}
