/*
 * Holds a required transaction id. Decoding fails if the key is missing or null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class OktaTransactionId (

    @Json(name = "transactionId")
    val transactionId: String
)
