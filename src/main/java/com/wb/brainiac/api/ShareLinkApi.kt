/*
 * Declares Retrofit calls that list, fetch and create share links and read their access records.
 * The list filters by sharing and requesting user are omitted when null.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.ShareContent
import com.wb.brainiac.model.ShareLink
import com.wb.brainiac.model.ShareLinkAccess

interface ShareLinkApi {

    @GET("web/share-link")
    fun getAllShareLinks(
        @Query("shared-to-user-id") sharedToUserId: Long?,
        @Query("requested-by-user-id") requestedByUserId: Long?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?): Single<List<ShareLink>>

    @GET("web/share-link/{share-link-id}")
    fun getShareLinkByShareLinkId(@Path("share-link-id") shareLinkId: Long): Single<ShareLink>

    /**
     * The share token is URL-encoded into the path rather than sent as a header.
     */
    @GET("web/share-link/authenticated/{shareToken}")
    fun getShareLinkForAuth(@Path("shareToken") shareToken: String): Single<ShareLink>

    /**
     * One ShareContent request decodes into a list of ShareLink objects.
     */
    @POST("web/share-link")
    fun saveShareLinks(@Body shareContent: ShareContent): Single<List<ShareLink>>

    @GET("web/share-link/{share-link-id}/access")
    fun getAllShareLinkAccessByShareLinkId(@Path("share-link-id") shareLinkId: Long): Single<List<ShareLinkAccess>>
}
