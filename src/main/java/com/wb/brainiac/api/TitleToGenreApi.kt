package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

import com.wb.brainiac.model.Genre
import com.wb.brainiac.model.TitleToGenre

/**
 * getGenreByGenreId is not scoped to a title and ignores the active flag. A title's own genres
 * come from getTitleToGenresByTitleId.
 */
interface TitleToGenreApi {

    // region TitleToGenre

    /**
     *
     * Provides the genre record for the given Genre ID. This does not use active/inactive filter.
     *
     * @param genreId Genre's unique ID
     * @return [Genre]
     */
    @GET("lookup/genre/{genreId}")
    fun getGenreByGenreId(@Path("genreId") genreId: Long): p_2<Genre>

    /**
     * Provides paginated list of Genre records associated with the given Title.
     *
     * @param titleId - Title's unique ID
     * @return [TitleToGenre]
     */
    @GET("title/{titleId}/genre")
    fun getTitleToGenresByTitleId(@Path("titleId") titleId: Long): p_2<List<TitleToGenre>>
    // endregion



}
