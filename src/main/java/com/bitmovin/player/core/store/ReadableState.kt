package com.bitmovin.player.core.store

import R8.G_2

/**
 * `T : Any` keeps `value` non-null.
 */
interface ReadableState<T: Any> {
    val flow: G_2<T>
    val value: T
}
