package com.wb.file_download

import D9.GET
import D9.Url
import H7.Single
import f9.ResponseBody

interface FileDownloadApi {

    /**
     * An absolute url overrides the Retrofit base URL and is fetched as given.
     */
    @GET
    fun getFile(@Url url: String): Single<ResponseBody>

}
