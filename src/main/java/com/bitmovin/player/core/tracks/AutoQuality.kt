/*
 * Matches the quality id "auto" regardless of letter case, e.g. "AUTO".
 */
package com.bitmovin.player.core.tracks

internal fun String.isAuto(): Boolean = equals("auto", ignoreCase = true)
