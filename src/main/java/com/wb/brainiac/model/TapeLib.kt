package com.wb.brainiac.model

import serialization.FieldName

/**
 * Every field defaults to null, so TapeLib() with no arguments is valid.
 */
data class TapeLib (
    @FieldName(name = "barcodeNum")
    val barcodeNum: String? = null,
    @FieldName(name = "episodeTitle")
    val episodeTitle: String? = null,
    @FieldName(name = "tapeTitle")
    val tapeTitle: String? = null
)
