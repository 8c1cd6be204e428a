package com.bitmovin.player.api

/** When the licence call is made: [delay] milliseconds after the player is created. */
data class LicensingConfig(val delay: Int = 0)
