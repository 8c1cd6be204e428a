package com.bitmovin.player.core.cast

import e5.e_2
import kotlin.math.roundToInt

/**
 * Scales by 100 and rounds to the nearest integer, so 0.456 gives 46. A NaN value makes roundToInt
 * throw.
 */
internal val e_2.integerVolume: Int
    get() = (s() * 100).roundToInt()
