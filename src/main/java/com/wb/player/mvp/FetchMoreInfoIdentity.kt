/*
 * Returns the given title-to-genre list unchanged, typed as an Iterable.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.TitleToGenre

internal object FetchMoreInfoIdentity : (List<TitleToGenre>) -> Iterable<TitleToGenre> {
    override fun invoke(it: List<TitleToGenre>) = it
}
