package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** Emits the player's events to their subscribers. */
internal interface PlayerEventEmitter {
    fun emit(event: PlayerEvent)
}

/** Emits a source's events to their subscribers. */
internal interface SourceEventEmitter {
    fun emit(event: SourceEvent)
}

/** The player's event bus: subscriptions of the app and of the player's parts, and emission. */
internal interface EventEmitter : EventSubscriber<Event>, PlayerEventEmitter, SourceEventEmitter

/** An [EventEmitter] that hands each event to its subscribers at once, in order of subscription. */
internal class DefaultEventEmitter(mainHandler: Handler) :
    AbstractEventBus<Event, InternalEvent>(mainHandler), EventEmitter {
    override fun emit(event: PlayerEvent) = dispatch(event)

    override fun emit(event: SourceEvent) = dispatch(event)
}
