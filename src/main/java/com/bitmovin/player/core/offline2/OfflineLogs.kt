package com.bitmovin.player.core.offline2

import y9.a_2
import y9.b_2

/**
 * One logger for this package, created once when the file is loaded.
 */
internal val logger: a_2 = b_2.i(OfflineLogTag::class.java)
