/*
 * Returns the given errorFree flag unchanged, acting as a pass-through predicate.
 */
package com.wb.player.mvp

internal object FetchStreamInfoIdentity : (Boolean) -> Boolean {
    override fun invoke(errorFree: Boolean) = errorFree
}
