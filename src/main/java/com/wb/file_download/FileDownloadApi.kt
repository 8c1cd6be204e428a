/*
 * Retrofit interface that fetches a response body from any full URL as a Single.
 */
package com.wb.file_download

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface FileDownloadApi {

    @GET
    fun getFile(@Url url: String): Single<ResponseBody>

}
