package com.wb.brainiac.api

import H7.p_2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.DocumentType

interface DocumentTypeApi {
    /**
     * A null offset or size leaves that paging parameter off.
     */
    @GET("lookup/document-type")
    @JvmSuppressWildcards
    fun getAllDocumentTypes(
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): p_2<List<DocumentType>>

    /**
     * documentTypeId is URL-encoded into the path and is never null.
     */
    @GET("lookup/document-type/{documentTypeId}")
    @JvmSuppressWildcards
    fun getDocumentTypeByDocumentTypeId(
        @Path("documentTypeId") documentTypeId: Long
    ): p_2<DocumentType>
}
