/*
 * Declares Retrofit lookups for languages, either paged or by id. A null offset or size is dropped
 * from the query.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.Language

interface LanguageApi {

    @GET("lookup/language")
    fun getAllLanguage(@Query("offset") offset: Int?, @Query("size") size: Int?): Single<List<Language>>

    @GET("lookup/language/{languageId}")
    fun getByLangId(@Path("languageId") languageId: Long): Single<Language>
}
