/*
 * Declares Retrofit reads of publish lists, their items, home pages and per-item user groups, plus
 * image, file and video download requests for single items. Item listings take a required
 * load-urls flag, sent as true or false. The current-user listing adds an optional brand-id. The
 * download calls return Response with a Unit body, so callers get the status and headers while the
 * body is not decoded.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.HomePage
import com.wb.brainiac.model.PublishList
import com.wb.brainiac.model.PublishListItem
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.PublishListItemGroup
import retrofit2.Response


interface PublishListApi {

    /**
     * A null name, offset or size is left out, so getAllPublishList(null, null, null) requests the
     * bare path.
     */
    @GET("web/publish-list")
    fun getAllPublishList(@Query("name") name: String?, @Query("offset") offset: Int?, @Query("size") size: Int?): Single<List<PublishList>>

    @GET("web/publish-list/{publishListId}")
    fun getPublishListByPublishListId(@Path("publishListId") publishListId: Long): Single<PublishList>

    @GET("web/publish-list/{publishListId}/items")
    fun getPublishListItemsByPublishListId(@Path("publishListId") publishListId: Long , @Query("load-urls") loadUrls : Boolean): Single<List<PublishListItem>>

    /**
     * download is sent as download=true or download=false, here and on the file and video calls
     * below.
     */
    @GET("web/publish-list/{publishListId}/items/{publishListItemId}/image")
    fun downloadImage(@Path("publishListId") publishListId: Long, @Path("publishListItemId") publishListItemId : Long, @Query("download") download : Boolean): Single<Response<Unit>>

    @GET("web/publish-list/{publishListId}/items/{publishListItemId}/file")
    fun downloadFile3(@Path("publishListId") publishListId: Long, @Path("publishListItemId") publishListItemId : Long, @Query("download") download : Boolean): Single<Response<Unit>>

    @GET("web/publish-list/{publishListId}/items/{publishListItemId}/video")
    fun downloadVideo(@Path("publishListId") publishListId: Long, @Path("publishListItemId") publishListItemId : Long, @Query("download") download : Boolean): Single<Response<Unit>>

    /**
     * Leaving brandId at its default null sends only load-urls.
     */
    @GET("web/publish-list/{publishListId}/my-items")
    fun getPublishListItemsForCurrentUserByPublishListId(@Path("publishListId") publishListId: Long, @Query("load-urls") loadUrls : Boolean, @Query("brand-id") brandId : Long? = null): Single<List<PublishListItemDisplayName>>

    @GET("web/publish-list/{publishListId}/home-page")
    fun getHomePageByPublishListId(@Path("publishListId") publishListId: Long): Single<List<HomePage>>

    /**
     * The second path segment is the item id, bound to the publishListItem placeholder.
     */
    @GET("web/publish-list/{publishListId}/item/{publishListItem}/user-group")
    fun getPublishListGroupByPublishListId(@Path("publishListId") publishListId: Long,@Path("publishListItem") publishListItem: Long): Single<List<PublishListItemGroup>>

}
