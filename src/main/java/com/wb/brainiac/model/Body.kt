package com.wb.brainiac.model

import p7.g_2

/**
 * Both fields default to null, so an empty Body carries neither part.
 */
data class Body (@g_2(name = "logFile") val logFile: FormDataContentDisposition? = null
, @g_2(name = "ticketdetail") val ticketdetail: String? = null
)
