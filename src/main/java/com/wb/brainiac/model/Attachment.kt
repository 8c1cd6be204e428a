/*
 * Carries an attachment's url, filename and id as Moshi reads them; missing keys stay null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Attachment(
    @field:Json(name = "url") val url: String? = null,
    @field:Json(name = "filename") val filename: String? = null,
    @field:Json(name = "id") val id: Int? = null
)
