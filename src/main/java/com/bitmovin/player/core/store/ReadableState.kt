/*
 * Read-only state: current value plus a StateFlow of its updates.
 */
package com.bitmovin.player.core.store

import kotlinx.coroutines.flow.StateFlow

interface ReadableState<T: Any> {
    val flow: StateFlow<T>
    val value: T
}
