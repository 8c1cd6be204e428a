/*
 * Carries an optional log file part and optional ticket detail text.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Body (@Json(name = "logFile") val logFile: FormDataContentDisposition? = null
, @Json(name = "ticketdetail") val ticketdetail: String? = null
)
