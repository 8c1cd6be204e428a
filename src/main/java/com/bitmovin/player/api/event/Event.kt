package com.bitmovin.player.api.event

/**
 * Base of every event the player emits; [timestamp] is set when the event is handed to a listener.
 */
abstract class Event {
    var timestamp: Long = System.currentTimeMillis()
}
