/*
 * An ad config whose only value, the replaced content duration, is null by default.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdConfig

internal data class DefaultAdConfig(override val replaceContentDuration: Double? = null) : AdConfig
