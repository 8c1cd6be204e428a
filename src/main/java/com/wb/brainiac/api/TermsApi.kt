/*
 * Fetches term files as raw responses; callers check the status and read the body.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody
import retrofit2.Response

interface TermsApi {

    @GET("terms.json")
    fun getTerms(): Single<Response<ResponseBody>>

    /**
     * Retrofit rejects a null filename, so no request is sent.
     */
    @GET("{filename}")
    fun getFilenameTerms(@Path("filename") filename: String?):  Single<Response<ResponseBody>>

}
