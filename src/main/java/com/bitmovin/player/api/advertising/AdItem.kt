package com.bitmovin.player.api.advertising

/**
 * An ad to be played at [position] ("pre", "post", a time in seconds, a percentage or a timestamp):
 * its [sources], tried in order until one plays.
 */
data class AdItem(val position: String, val sources: List<AdSource>)
