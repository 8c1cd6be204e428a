/*
 * Scales the session volume by 100 and rounds it, so 0.456 becomes 46.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import kotlin.math.roundToInt

internal val CastSession.integerVolume: Int
    get() = (volume * 100).roundToInt()
