/*
 * Request body for sendLoginEvent; Event receives language and appVersion.
 */
package com.wb.analytics.model

data class LoginEvent(
    val language: String,
    val appVersion: String,
    val userId: Int
) : Event(language, appVersion)
