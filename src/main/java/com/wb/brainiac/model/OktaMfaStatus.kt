/*
 * Wraps a single optional error string, which is null when the key is absent.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class OktaMfaStatus (

    @Json(name = "error")
    val error: String? = null
)
