/*
 * Reads document types from the lookup service, as a paged list or as one type by id.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.DocumentType

interface DocumentTypeApi {
    /**
     * With both paging values null, the request carries no query string and asks for the unpaged
     * list.
     */
    @GET("lookup/document-type")
    @JvmSuppressWildcards
    fun getAllDocumentTypes(
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<DocumentType>>

    @GET("lookup/document-type/{documentTypeId}")
    @JvmSuppressWildcards
    fun getDocumentTypeByDocumentTypeId(
        @Path("documentTypeId") documentTypeId: Long
    ): Single<DocumentType>
}
