/*
 * Response body of the token endpoint, holding the token string.
 */
package com.wb.analytics.model

internal data class AnalyticsToken(val token: String)
