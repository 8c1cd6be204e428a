/*
 * Reads document metadata and downloads a document file, both keyed by the document id.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.Document
import com.wb.brainiac.model.ModelByte

interface DocumentApi {
    /**
     * A null orderNumber omits order-number, so getDocumentByDocumentId(5, null) requests
     * asset/document/5.
     */
    @GET("asset/document/{documentId}")
    @JvmSuppressWildcards
    fun getDocumentByDocumentId(
        @Path("documentId") documentId: Long,
        @Query("order-number")
        orderNumber: Long?
    ): Single<Document>
    
    /**
     * Uses the same {documentId} path as the metadata call plus /file, decoding the body as
     * ModelByte items.
     */
    @GET("asset/document/{documentId}/file")
    @JvmSuppressWildcards
    fun downloadFile2(
            @Path("documentId") documentId: Long
    ): Single<List<ModelByte>>
}
