package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hands out coroutine scopes; each caller cancels its own scope when it is disposed.
 */
interface ScopeProvider {
    fun createMainScope(): CoroutineScope

    companion object {
        fun create(): ScopeProvider = object : ScopeProvider {
            override fun createMainScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }
}
