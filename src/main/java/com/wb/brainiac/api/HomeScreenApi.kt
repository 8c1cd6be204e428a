/*
 * Declares Retrofit requests for home screens, their publish lists and user groups, and the admin
 * view. Each returns an RxJava Single that emits the decoded body or fails on a non-2xx status.
 * Three methods hit the same current-user path and differ only in the optional brand-id query and
 * the Accept header.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.HomeScreen
import com.wb.brainiac.model.HomeScreenGroup
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.v2.HomeScreenPublishListV2

interface HomeScreenApi {

    @GET("app/home-screen")
    fun getAllHomeScreen(@Query("offset") offset: Int?, @Query("size") size: Int?): Single<List<HomeScreen>>

    @GET("app/home-screen/{home-screen-id}")
    fun getHomeScreenByHomeScreenId(@Path("home-screen-id") homeScreenId: Long): Single<HomeScreen>

    @GET("app/home-screen/{home-screen-id}/publish-list")
    fun getHomeScreenPublishListByHomeScreenId(@Path("home-screen-id") homeScreenId: Long): Single<List<HomeScreenPublishList>>

    @GET("app/home-screen/current-user")
    fun getAllHomeScreenPublishListByUserId(): Single<List<HomeScreenPublishList>>

    /**
     * Same path as the method above. When brandId is left null, Retrofit drops the query, so the
     * two send identical requests.
     */
    @GET("app/home-screen/current-user")
    fun allHomeScreenPublishList(@Query("brand-id") brandId: Long? = null): Single<List<HomeScreenPublishList>>

    @GET("app/home-screen/{home-screen-id}/user-group")
    fun getHomeScreenGroupByHomeScreenId(@Path("home-screen-id") homeScreenId: Long): Single<List<HomeScreenGroup>>

    @GET("app/home-screen/admin-user")
    fun getAdminHomeScreen(): Single<List<HomeScreen>>

    /**
     * The default Accept value asks for the v2 payload, which is decoded as one
     * HomeScreenPublishListV2 object instead of a list.
     */
    @GET("app/home-screen/current-user")
    fun getHomeScreenListV2(
        @Header("Accept") apiVersion: String = "application/vnd.wbtv-v2+json",
        @Query("brand-id") brandId: Long? = null): Single<HomeScreenPublishListV2>
}
