package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

import f9.E_2
import retrofit2.Response

/**
 * Fetches terms documents by file name, relative to the base URL.
 */
interface TermsApi {

    /**
     * Always requests the fixed file terms.json. The body stays inside Response, so the caller can
     * check the HTTP status before reading it.
     */
    @GET("terms.json")
    fun getTerms(): p_2<Response<E_2>>

    /**
     * The file name fills the whole path, so any file beside terms.json can be fetched.
     * getFilenameTerms("terms.json") hits the same URL as getTerms().
     */
    @GET("{filename}")
    fun getFilenameTerms(@Path("filename") filename: String?):  p_2<Response<E_2>>

}
