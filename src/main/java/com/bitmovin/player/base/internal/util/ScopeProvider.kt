package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineScope

/**
 * Hands out coroutine scopes; each caller cancels its own scope when it is disposed.
 */
interface ScopeProvider {
    fun createMainScope(): CoroutineScope
}
