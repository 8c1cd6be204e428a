/*
 * Implementations supply the KClass-and-function forms of on, next and off, and each
 * Class/EventListener overload converts to them by default; the bound E : T rejects unrelated
 * event classes at compile time.
 */
package com.bitmovin.player.api.event

import kotlin.reflect.KClass

/**
 * Subscribes and unsubscribes actions for the events of type [T].
 */
interface EventEmitter<T : Event> {
    fun <E : T> on(eventClass: KClass<E>, action: (E) -> Unit)
    /**
     * The Class becomes a KClass and the listener becomes the bound reference listener::onEvent.
     */
    fun <E : T> on(eventClass: Class<E>, listener: EventListener<in E>) = on(eventClass.kotlin, listener::onEvent)

    /** Subscribes [action] for the next event of [eventClass] only. */
    fun <E : T> next(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : T> next(eventClass: Class<E>, listener: EventListener<in E>) = next(eventClass.kotlin, listener::onEvent)

    fun <E : T> off(action: (E) -> Unit)
    fun <E : T> off(listener: EventListener<in E>) = off<E>(listener::onEvent)
    fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : T> off(eventClass: Class<E>, listener: EventListener<in E>) = off(eventClass.kotlin, listener::onEvent)
}

/**
 * Reified shortcut: on<PlayerEvent.Ready> { } takes the class from the type argument.
 */
inline fun <reified E : T, T : Event> EventEmitter<T>.on(noinline action: (E) -> Unit) = on(E::class, action)
inline fun <reified E : T, T : Event> EventEmitter<T>.next(noinline action: (E) -> Unit) = next(E::class, action)
