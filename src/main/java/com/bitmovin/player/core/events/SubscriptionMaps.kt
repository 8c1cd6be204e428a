/*
 * Provides stateless lookup helpers over the subscription maps that AbstractEventBus owns; the
 * caller holds the matching lock. Lookups use the exact runtime KClass of an event, so
 * subscriptions registered under a supertype are not found for a subclass event. The unchecked
 * casts rely on each key's value holding subscriptions for that same class, which the bus's add
 * methods maintain.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.base.internal.logging.InternalLogger
import kotlin.reflect.KClass

internal object SubscriptionMaps {

    fun <E : Event> getSubscribers(
        eventSubscriptions: Map<KClass<out Event>, SubscriptionGroup<out Event>>,
        event: E,
        filters: List<(KClass<out Event>) -> Boolean>,
    ): List<Subscription<E>> {
        // Example: with a filter that rejects the event's class, internal [a] and external [b],
        // only b is returned and a debug line reports 1 affected subscriber. With no filters,
        // all() is true and the result is [a, b], internal first.
        val group = getSubscriptionGroup(eventSubscriptions, eventClassOf(event)) ?: return emptyList()

        return if (filters.all { it.invoke(eventClassOf(event)) }) {
            group.internalSubscriptions + group.externalSubscriptions
        } else {
            if (group.internalSubscriptions.isNotEmpty()) {
                InternalLogger.debug(
                    "Filtered out internal event ${eventClassOf(event).simpleName}. " +
                        "${group.internalSubscriptions.size} subscribers are affected",
                )
            }
            // Returns a new mutable copy of the external list.
            group.externalSubscriptions.copyList()
        }
    }

    /**
     * The cast is unchecked because of erasure; it holds because the event's own class is E or a
     * subtype of it.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <E : Event> eventClassOf(event: E): KClass<E> {
        return event::class as KClass<E>
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <E : InternalEvent> internalEventClassOf(event: E): KClass<E> {
        return event::class as KClass<E>
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : Event> getEntriesWithAction(
        eventSubscriptions: Map<KClass<out Event>, SubscriptionGroup<out Event>>,
        action: (E) -> Unit,
    ): List<Pair<KClass<E>, SubscriptionGroup<E>>> {
        // Keeps entries whose internal or external list contains an equal action; the pairs are
        // built before the caller rewrites the map.
        return eventSubscriptions.entries.filter {
            it.value.internalSubscriptions.any { subscription ->
                subscription.action == action
            } ||
                it.value.externalSubscriptions.any { subscription ->
                    subscription.action == action
                }
        }.map { Pair(it.key as KClass<E>, it.value as SubscriptionGroup<E>) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : InternalEvent> getInternalEntriesWithAction(
        internalSubscriptions: Map<KClass<out InternalEvent>, List<InternalSubscription<out InternalEvent>>>,
        action: (E) -> Unit,
    ): List<Pair<KClass<E>, List<InternalSubscription<E>>>> {
        return internalSubscriptions.entries.filter {
            it.value.any { subscription ->
                subscription.action == action
            }
        }.map { Pair(it.key as KClass<E>, it.value as List<InternalSubscription<E>>) }
    }

    /**
     * as? yields null for a missing key; because of erasure it does not check the element type E.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : Event> getSubscriptionGroup(
        eventSubscriptions: Map<KClass<out Event>, SubscriptionGroup<out Event>>,
        eventClass: KClass<E>,
    ): SubscriptionGroup<E>? = eventSubscriptions[eventClass] as? SubscriptionGroup<E>

    /**
     * A missing key gives an empty list, so callers can append to it or filter it without a null
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : InternalEvent> getInternalSubscriptions(
        internalSubscriptions: Map<KClass<out InternalEvent>, List<InternalSubscription<out InternalEvent>>>,
        eventClass: KClass<E>,
    ): List<InternalSubscription<E>> = internalSubscriptions[eventClass] as? List<InternalSubscription<E>> ?: emptyList()

    private fun <T> List<T>.copyList(): MutableList<T> {
        return this.toMutableList()
    }
}
