/*
 * Predicate that accepts every Title it receives, unconditionally.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Title

internal object FetchTitleAlwaysTrue : (Title) -> Boolean {
    override fun invoke(it: Title) = true

}
