package com.wb.extension

import java.util.Locale

/**
 * Get the Locale from the provided language Tag.
 */
fun Locale.fromBcp47Tag(tag: String): Locale {
    // Only the tag is used and the receiver is ignored, so "es-419" gives Spanish for Latin
    // America.
    return Locale.forLanguageTag(tag)
}

/**
 * Gets the BCP47 or IETF BCP 47 language tag for this Locale. Example: "es-419"
 */
fun Locale.getBcp47Tag(): String = toLanguageTag()
