package com.bitmovin.player.api.event.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** What a passed licence check returned: the [analytics] licence. */
@Serializable
data class LicenseData(@Contextual val analytics: AnalyticsLicenseData)
