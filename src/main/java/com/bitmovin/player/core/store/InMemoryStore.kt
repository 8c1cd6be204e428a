package com.bitmovin.player.core.store

import com.bitmovin.player.core.storeerror.DuplicateStateException
import com.bitmovin.player.core.storeerror.StateNotFoundException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

/**
 * In memory implementation of the [Store] interface that uses a map to store states and forwards dispatched actions to
 * the reduce methods of involved states.
 *
 * This implementation is thread safe by using a reader writer lock for all operations unless the disjoint nature of
 * the data structural modification can be guaranteed.
 *
 * The store will only retain a strong reference to a state.
 */
class InMemoryStore : Store {

    /**
     * Allows for certain operations on the [states] to be executed in parallel.
     * Although [Map] does not guarantee the thread-safety of mixed read and write operations, this is not relevant
     * for the major access patterns. [states] is written to only during [addState] (for unique keys) and
     * [removeState]. The access to the [states] through [getState] and [findState] does not conflict with each other.
     */
    private val lock = ReentrantReadWriteLock(true)

    private val states = mutableMapOf<StoreRegistration, State<*>>()

    /**
     * The key uses the runtime class of `state`, so lookups must pass that exact class.
     */
    override fun addState(state: State<*>) = lock.write {
        val stateRegistration = StoreRegistration(state::class, state.id)
        if (stateRegistration in states) {
            throw DuplicateStateException(state, state.id)
        } else {
            states[stateRegistration] = state
        }
    }

    /**
     * Throws when no state is registered under this exact class and id pair.
     */
    override fun <T : State<*>> getState(stateClass: KClass<T>, id: String?): T = lock.read {
        findStateInMap(states, stateClass, id) ?: throw StateNotFoundException(stateClass, id)
    }

    /**
     * Removing a state that is absent does nothing. While the write lock is held, `findState` can
     * still take the read lock because the lock is reentrant.
     */
    override fun removeState(stateClass: KClass<out State<*>>, id: String?) {
        lock.write {
            if (findState(stateClass, id) != null) {
                states.remove(StoreRegistration(stateClass, id))
            }
        }
    }

    override fun <T : State<*>> findState(stateClass: KClass<T>, id: String?): T? = lock.read {
        findStateInMap(states, stateClass, id)
    }

    /**
     * The lock is not held here, so reducers run outside it. An action whose target state is
     * absent is dropped silently.
     */
    override fun dispatch(action: Action) {
        when (action) {
            is StoreActions -> applyPlayerAction(this, action)
            is PlaybackAction -> applyPlaybackAction(this, action)
            is SourceActions -> applySourceAction(this, action)
        }
        // Children are dispatched depth-first, each after its parent.
        action.children.forEach { dispatch(it) }
    }
}

/**
 * Identifies a registered state through the state type and an optional custom identifier.
 *
 * Two states of the same type on the same store would conflict.
 * Therefore, the optional [storeId] exists.
 *
 * The combination of both, the type of the state as well as the store id make up the identification of a state
 * in the store.
 */
private data class StoreRegistration(val stateClass: KClass<out State<*>>, val storeId: String?)

private fun <T : State<*>> findStateInMap(
    states: Map<StoreRegistration, State<*>>,
    stateClass: KClass<T>,
    id: String?,
): T? {
    /**
     * A subclass or superclass of the registered class gives no match. A stored value of another
     * type yields null.
     */
    val state = states[StoreRegistration(stateClass, id)]
    @Suppress("UNCHECKED_CAST")
    return state as? T
}

private fun applySourceAction(store: Store, action: SourceActions) {
    store.findState(SourceState::class, action.sourceId)?.reduce(action)
}

private fun applyPlaybackAction(store: Store, action: PlaybackAction) {
    store.findState(PlaybackStateFlow::class, null)?.reduce(action)
}

private fun applyPlayerAction(store: Store, action: StoreActions) {
    store.findState(PlayerState::class, null)?.reduce(action)
}
