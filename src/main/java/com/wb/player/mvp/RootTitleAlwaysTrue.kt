/*
 * Predicate that accepts every Title, regardless of its contents.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Title

internal object RootTitleAlwaysTrue : (Title) -> Boolean {
    override fun invoke(it: Title) = true
}
