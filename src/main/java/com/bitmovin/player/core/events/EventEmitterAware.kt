/*
 * Lets an event emitter component be bound to a PlayerEventEmitter through attachTo.
 */
package com.bitmovin.player.core.events

internal interface EventEmitterAware : EventEmitterComponent {
    fun attachTo(playerEventEmitter: PlayerEventEmitter)
}
