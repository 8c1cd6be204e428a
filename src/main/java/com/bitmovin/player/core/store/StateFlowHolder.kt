package com.bitmovin.player.core.store

import R8.G_2
import R8.I_2
import R8.t_2

/**
 * [MutableState] that holds the current state in a [StateFlow] that can be updated using the [update] method.
 */
internal class StateFlowHolder<T : Any>(initialValue: T) : MutableState<T> {
    private val mutableFlow: t_2<T> = I_2.a(initialValue)

    override val flow: G_2<T>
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
        } while (!mutableFlow.a(current, function(current)))
    }
}
