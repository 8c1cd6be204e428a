/*
 * Loads the Genre named by a title-to-genre link's genreId; a null genreId throws before any
 * request is made.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Genre
import com.wb.brainiac.model.TitleToGenre
import com.wb.player.source.SourceProviderApi
import io.reactivex.rxjava3.core.SingleSource

internal object FetchMoreInfoGenreLoader : (TitleToGenre) -> SingleSource<out Genre> {
    override fun invoke(it: TitleToGenre): SingleSource<out Genre> = SourceProviderApi.genreApi.getGenreByGenreId(it.genreId!!)
}
