package com.bitmovin.player.core.store

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [MutableState] that holds the current state in a [StateFlow] that can be updated using the [update] method.
 */
internal class StateFlowHolder<T : Any>(initialValue: T) : MutableState<T> {
    private val mutableFlow: MutableStateFlow<T> = MutableStateFlow(initialValue)

    override val flow: StateFlow<T>
        get() = mutableFlow
    override val value: T
        get() = flow.value

    /**
     * `function` can run several times when writers race, so it must be free of side effects.
     */
    override fun update(function: (T) -> T) {
        var current: T
        // Retries until the compare-and-set on the flow succeeds.
        do {
            current = mutableFlow.value
        } while (!mutableFlow.compareAndSet(current, function(current)))
    }
}
