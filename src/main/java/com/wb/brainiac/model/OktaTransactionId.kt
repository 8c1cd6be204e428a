package com.wb.brainiac.model

import json.FieldName

/**
 * transactionId is non-null with no default, so it must always be supplied.
 */
data class OktaTransactionId (

    @FieldName(name = "transactionId")
    val transactionId: String
)
