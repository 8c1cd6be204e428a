package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import H7.p_2
import com.wb.brainiac.model.Language

interface LanguageApi {

    /**
     * As with the other lookups, a null offset or size is not sent at all.
     */
    @GET("lookup/language")
    fun getAllLanguage(@Query("offset") offset: Int?, @Query("size") size: Int?): p_2<List<Language>>

    @GET("lookup/language/{languageId}")
    fun getByLangId(@Path("languageId") languageId: Long): p_2<Language>
}
