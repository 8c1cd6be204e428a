/*
 * Declares adPlayerLogger, which AdPlayerGroup uses for missing-player warnings.
 */
package com.bitmovin.player.core.ads

internal val adPlayerLogger = y9.b_2.i(AdPlayerGroup::class.java)
