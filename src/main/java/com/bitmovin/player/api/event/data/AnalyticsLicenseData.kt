package com.bitmovin.player.api.event.data

/** The analytics licence [key] a licence check returned, if any. */
data class AnalyticsLicenseData(val key: String?)
