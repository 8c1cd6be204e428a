package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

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
    fun getGenreByGenreId(@Path("genreId") genreId: Long): Single<Genre>

    /**
     * Provides paginated list of Genre records associated with the given Title.
     *
     * @param titleId - Title's unique ID
     * @return [TitleToGenre]
     */
    @GET("title/{titleId}/genre")
    fun getTitleToGenresByTitleId(@Path("titleId") titleId: Long): Single<List<TitleToGenre>>
    // endregion



}
