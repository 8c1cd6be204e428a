/*
 * Implements a lock-guarded publish/subscribe bus with two independent channels: public events of
 * type T and internal events of type I. Subscribers register per exact event class. Public ones go
 * into the internal or external list of a SubscriptionGroup, and registered filters can suppress
 * the internal list. Every change takes a write lock and replaces lists with new copies. Dispatch
 * copies the subscriber list under a read lock and runs callbacks only after releasing it.
 * Callback failures are rethrown later on mainHandler, so one failing subscriber does not stop
 * delivery to the rest.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

/**
 * mainHandler receives rethrown callback failures; subclasses publish by calling dispatch or
 * dispatchInternal.
 */
@Suppress("TooManyFunctions")
internal abstract class AbstractEventBus<T : Event, I : InternalEvent>(
    private val mainHandler: Handler,
) : EventSubscriber<T>, InternalEventSubscriber<I> {
    // Guards eventSubscriptions and filters.
    private val subscriptionLock = ReentrantReadWriteLock(true)

    // Guards internalSubscriptions.
    private val internalLock = ReentrantReadWriteLock(true)

    /**
     * Keyed by the exact runtime class of an event; each value holds separate internal and
     * external subscriber lists and is replaced wholesale on every change, never mutated in place.
     */
    private val eventSubscriptions =
        HashMap<KClass<out Event>, SubscriptionGroup<out Event>>()

    /**
     * Uses the same copy-on-write scheme for internal events, with a single list per exact class
     * and no filtering.
     */
    private val internalSubscriptions =
        HashMap<KClass<out InternalEvent>, List<InternalSubscription<out InternalEvent>>>()

    /**
     * Every predicate must accept an event's class for its internal-list subscribers to be called;
     * external-list subscribers ignore filters.
     */
    private val filters = mutableListOf<(KClass<out Event>) -> Boolean>()

    override fun <E : T> on(eventClass: KClass<E>, action: (E) -> Unit) {
        // Registers into the group's internal list, which filters can suppress; registering the
        // same action twice keeps both entries, and each is called.
        addSubscription(eventClass, Subscription(action), isExternal = false)
    }

    override fun <E : T> on(eventClass: Class<E>, listener: EventListener<in E>) {
        super.on(eventClass, listener)
    }

    override fun <E : T> onExternal(eventClass: KClass<E>, action: (E) -> Unit) {
        addSubscription(eventClass, Subscription(action), isExternal = true)
    }

    override fun <E : T> next(eventClass: KClass<E>, action: (E) -> Unit) {
        // The true flag marks the subscription as one-time, so dispatch drops it after its action
        // first runs without throwing.
        addSubscription(eventClass, Subscription(action, true), isExternal = false)
    }

    override fun <E : T> next(eventClass: Class<E>, listener: EventListener<in E>) {
        super.next(eventClass, listener)
    }

    override fun <E : T> nextExternal(eventClass: KClass<E>, action: (E) -> Unit) {
        addSubscription(eventClass, Subscription(action, true), isExternal = true)
    }

    override fun <E : T> off(action: (E) -> Unit) {
        // Removes the action from every event class and from both lists, matched by action
        // equality, so the function object given when subscribing must be passed here.
        removeSubscription(Subscription(action))
    }

    override fun <E : T> off(listener: EventListener<in E>) {
        super.off(listener)
    }

    override fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit) {
        removeSubscription(eventClass, Subscription(action))
    }

    override fun <E : T> off(eventClass: Class<E>, listener: EventListener<in E>) {
        super.off(eventClass, listener)
    }

    protected fun <E : T> dispatch(event: E) {
        // The list is copied under the read lock, but callbacks run after the lock is released. A
        // one-time removal below needs the write lock, which a thread still holding the read lock
        // cannot acquire. Subscribers may also register or unregister during delivery without
        // changing this list.
        val subscribers = subscriptionLock.read {
            SubscriptionMaps.getSubscribers<E>(eventSubscriptions, event, filters)
        }
        if (subscribers.isNotEmpty()) {
            for (subscriber in subscribers) {
                // Stamp the event with the time it is handed to this subscriber.
                event.timestamp = System.currentTimeMillis()
                @Suppress("TooGenericExceptionCaught")
                try {
                    subscriber.action.invoke(event)
                    if (subscriber.isOneTime) {
                        // Removal matches by action, so a same-action subscription on this class
                        // registered with on is removed as well.
                        removeSubscription(SubscriptionMaps.eventClassOf(event), subscriber)
                    }
                } catch (t: Throwable) {
                    // Posting the rethrow to the handler surfaces the failure on that handler's
                    // thread while the loop goes on to the next subscriber; a wrapped exception is
                    // unwrapped one level to its cause.
                    mainHandler.post { throw t.cause ?: t }
                }
            }
        }
    }

    override fun <E : I> onInternal(eventClass: KClass<E>, action: (E) -> Unit) {
        // Registers under the exact class; repeated registrations of the same action are kept, and
        // each is called.
        addInternalSubscription(eventClass, InternalSubscription(action, false))
    }

    override fun <E : I> addInternalListener(listener: InternalEventListener<E>) {
        super.addInternalListener(listener)
    }

    override fun <E : I> addInternalListenerFor(eventClass: Class<E>, listener: InternalEventListener<E>) {
        super.addInternalListenerFor(eventClass, listener)
    }

    override fun <E : I> offInternal(action: (E) -> Unit) {
        // Removes the action from every internal event class it appears under.
        removeInternalSubscription(InternalSubscription<E>(action, false))
    }

    override fun addFilter(predicate: (KClass<out Event>) -> Boolean) {
        // Filters share subscriptionLock with eventSubscriptions, so dispatch reads both in one
        // consistent view.
        subscriptionLock.write {
            filters.add(predicate)
        }
    }

    override fun removeFilter(predicate: (KClass<out Event>) -> Boolean) {
        subscriptionLock.write {
            // Removal relies on equality of the function, so the same predicate object given to
            // addFilter is needed.
            filters.remove(predicate)
        }
    }

    override fun <E : I> emitInternal(event: E) {
        // Runs synchronously on the caller's thread; every callback has completed or failed before
        // this returns.
        dispatchInternal(event)
    }

    protected fun <E : I> dispatchInternal(event: E) {
        // Follows the same copy-then-invoke pattern as dispatch, using internalLock; no filters
        // apply on this path.
        val subscribers = internalLock.read {
            SubscriptionMaps.getInternalSubscriptions<E>(
                internalSubscriptions,
                SubscriptionMaps.internalEventClassOf(event),
            )
        }
        if (subscribers.isNotEmpty()) {
            for (subscriber in subscribers) {
                // Stamp the event with the time it is handed to this subscriber.
                event.timestamp = System.currentTimeMillis()
                @Suppress("TooGenericExceptionCaught")
                try {
                    subscriber.action.invoke(event)
                    if (subscriber.isOneTime) {
                        removeInternalSubscriptionFrom(SubscriptionMaps.internalEventClassOf(event), subscriber)
                    }
                } catch (t: Throwable) {
                    mainHandler.post { throw t.cause ?: t }
                }
            }
        }
    }

    private fun <E : T> addSubscription(
        eventClass: KClass<E>,
        subscription: Subscription<E>,
        isExternal: Boolean,
    ) {
        subscriptionLock.write {
            // Lists are rebuilt with + rather than mutated, so lists already handed to a running
            // dispatch stay unchanged.
            val group = SubscriptionMaps.getSubscriptionGroup<E>(
                eventSubscriptions,
                eventClass,
            )
            // An absent group is treated as two empty lists, so the first registration for a class
            // creates its group.
            val internalSubscriptions = group?.internalSubscriptions ?: emptyList()
            val externalSubscriptions = group?.externalSubscriptions ?: emptyList()

            val updatedGroup: SubscriptionGroup<E> = if (isExternal) {
                SubscriptionGroup(
                    internalSubscriptions,
                    externalSubscriptions + subscription,
                )
            } else {
                SubscriptionGroup(
                    internalSubscriptions + subscription,
                    externalSubscriptions,
                )
            }
            eventSubscriptions[eventClass] = updatedGroup
        }
    }

    private fun <E : T> removeSubscription(
        eventClass: KClass<E>,
        subscription: Subscription<E>,
    ) {
        subscriptionLock.write {
            // With no group for the class there is nothing to remove. Otherwise the group is
            // rewritten even if both lists become empty, which leaves an empty group in the map.
            val group = SubscriptionMaps.getSubscriptionGroup<E>(
                eventSubscriptions,
                eventClass,
            ) ?: return

            val updatedInternalSubscriptions = group.internalSubscriptions.filter {
                it.action != subscription.action
            }
            val updatedExternalSubscriptions = group.externalSubscriptions.filter {
                it.action != subscription.action
            }

            eventSubscriptions[eventClass] =
                SubscriptionGroup(updatedInternalSubscriptions, updatedExternalSubscriptions)
        }
    }

    private fun <E : T> removeSubscription(subscription: Subscription<E>) {
        subscriptionLock.write {
            // Matching entries are collected first and written afterwards, so the map is not
            // modified while it is being iterated.
            val subscriptionGroups = SubscriptionMaps.getEntriesWithAction<E>(
                eventSubscriptions,
                subscription.action,
            )
            for ((eventClass, group) in subscriptionGroups) {
                val updatedInternalSubscriptions = group.internalSubscriptions.filter {
                    it.action != subscription.action
                }
                val updatedExternalSubscriptions = group.externalSubscriptions.filter {
                    it.action != subscription.action
                }
                eventSubscriptions[eventClass] =
                    SubscriptionGroup(updatedInternalSubscriptions, updatedExternalSubscriptions)
            }
        }
    }

    private fun <E : I> addInternalSubscription(
        eventClass: KClass<E>,
        subscription: InternalSubscription<E>,
    ) {
        internalLock.write {
            // Example: with [a] stored under class X, adding b stores a new list [a, b]; a
            // dispatch already iterating [a] does not see b.
            internalSubscriptions[eventClass] =
                SubscriptionMaps.getInternalSubscriptions<E>(internalSubscriptions, eventClass) + subscription
        }
    }

    private fun <E : I> removeInternalSubscriptionFrom(
        eventClass: KClass<E>,
        subscription: InternalSubscription<E>,
    ) {
        internalLock.write {
            // Writes the key even when it was absent, which stores an empty list.
            internalSubscriptions[eventClass] =
                SubscriptionMaps.getInternalSubscriptions<E>(internalSubscriptions, eventClass).filter {
                    it.action != subscription.action
                }
        }
    }

    private fun <E : I> removeInternalSubscription(subscription: InternalSubscription<E>) {
        internalLock.write {
            // As in the public variant, entries are gathered before the map is rewritten.
            val subscriptionGroups = SubscriptionMaps.getInternalEntriesWithAction<E>(
                internalSubscriptions,
                subscription.action,
            )
            for ((eventClass, groupedSubscription) in subscriptionGroups) {
                internalSubscriptions[eventClass] =
                    groupedSubscription.filter {
                        it.action != subscription.action
                    }
            }
        }
    }
}
