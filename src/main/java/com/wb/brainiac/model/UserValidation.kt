package com.wb.brainiac.model

import p7.g_2

/**
 * Both fields default to null, so an instance may carry no validation data.
 */
data class UserValidation(
    @g_2(name = "validationType")
    val validationType: String? = null,

    @g_2(name = "validationMessage")
    val validationMessage: String? = null
)
