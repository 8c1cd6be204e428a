/*
 * Carries a tape's barcode number, episode title and tape title read from JSON via Moshi.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TapeLib (
    @Json(name = "barcodeNum")
    val barcodeNum: String? = null,
    @Json(name = "episodeTitle")
    val episodeTitle: String? = null,
    @Json(name = "tapeTitle")
    val tapeTitle: String? = null
)
