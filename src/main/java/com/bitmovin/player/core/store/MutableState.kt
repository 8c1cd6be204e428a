/*
 * Readable state whose value is replaced by applying a transform function.
 */
package com.bitmovin.player.core.store

interface MutableState<T : Any> : ReadableState<T> {
    fun update(function: (T) -> T)
}
