package com.wb.brainiac.model

import json.FieldName

/**
 * The only field, error, stays null when not supplied.
 */
data class OktaMfaStatus (

    @FieldName(name = "error")
    val error: String? = null
)
