/*
 * Contract for a registry of states keyed by class and optional id.
 */
package com.bitmovin.player.core.store

import kotlin.reflect.KClass

interface Store {
    fun addState(state: State<*>)

    /**
     * @throws StateNotFoundException
     */
    fun <T : State<*>> getState(stateClass: KClass<T>, id: String?): T
    /**
     * Like getState, but returns null instead of throwing.
     */
    fun <T : State<*>> findState(stateClass: KClass<T>, id: String?): T?
    fun removeState(stateClass: KClass<out State<*>>, id: String?)
    fun dispatch(action: Action)
}
