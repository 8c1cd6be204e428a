/*
 * Carries player and UI styling settings parsed from view attributes; null Booleans mark unset
 * attributes.
 */
package com.bitmovin.player.ui.web.support

internal data class ConfigAttributes(
    val isAutoplayEnabled: Boolean?,
    val isTimeShiftEnabled: Boolean?,
    val isMuted: Boolean?,
    val playerUiCss: String?,
    val playerUiJs: String?,
    val supplementalPlayerUiCss: String?,
)
