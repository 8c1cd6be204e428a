package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import kotlin.reflect.KClass

/**
 * The player's side of an [EventEmitter]: subscriptions made for the app (external) survive
 * [addFilter]s that hold events back from the player's own parts.
 */
internal interface EventSubscriber<T : Event> : EventEmitter<T> {
    fun <E : T> onExternal(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : T> nextExternal(eventClass: KClass<E>, action: (E) -> Unit)
    fun addFilter(predicate: (KClass<out Event>) -> Boolean)
    fun removeFilter(predicate: (KClass<out Event>) -> Boolean)
}

/** Subscribes to and emits the [InternalEvent]s of type [I]. */
internal interface InternalEventSubscriber<I : InternalEvent> {
    fun <E : I> onInternal(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : I> offInternal(action: (E) -> Unit)
    fun <E : I> emitInternal(event: E)

    /** Hears every internal event of the type [E] that the listener's class declares. */
    @Suppress("UNCHECKED_CAST")
    fun <E : I> addInternalListener(listener: InternalEventListener<E>) {
        val eventClass = generateSequence<Class<*>>(listener.javaClass) { it.superclass }
            .flatMap { it.genericInterfaces.asSequence() }
            .filterIsInstance<java.lang.reflect.ParameterizedType>()
            .first { it.rawType == InternalEventListener::class.java }
            .actualTypeArguments[0] as Class<E>
        addInternalListenerFor(eventClass, listener)
    }
    fun <E : I> addInternalListenerFor(eventClass: Class<E>, listener: InternalEventListener<E>) =
        onInternal(eventClass.kotlin, listener::onEvent)
}
