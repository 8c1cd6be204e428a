/*
 * Base of all store actions; children are dispatched after their parent.
 */
package com.bitmovin.player.core.store

sealed class Action {
    open val children: List<Action> = emptyList()
}
