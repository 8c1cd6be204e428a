/*
 * Reads home pages (those of the current user, a filtered list, or one by id) and the users, user
 * groups and sections attached to one home page. Each call is one GET returning a cold Single.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.HomePage
import com.wb.brainiac.model.HomePageGroup
import com.wb.brainiac.model.HomePageSection
import com.wb.brainiac.model.BrowseUser

interface HomePageApi {
    /**
     * Takes no user id; the request is always web/homepage/current-user, so the server picks the
     * user.
     */
    @GET("web/homepage/current-user")
    @JvmSuppressWildcards
    fun getAllHomePageByUserId(): Single<List<HomePage>>

    /**
     * active is an Int? rather than a Boolean, so it is sent as a number, for example active=1,
     * and omitted when null.
     */
    @GET("web/homepage")
    @JvmSuppressWildcards
    fun getAllHomePages(
        @Query("name") name: String?,
        @Query("active") active: Int?
    ): Single<List<HomePage>>

    @GET("web/homepage/{homePageId}")
    @JvmSuppressWildcards
    fun getHomePageByHomePageId(
        @Path("homePageId") homePageId: Long
    ): Single<HomePage>
    
    /**
     * The path id is always filled, while offset, size and name are each dropped when null.
     */
    @GET("web/homepage/{homepageId}/user")
    @JvmSuppressWildcards
    fun getUsersForHomePageByParameters(
        @Path("homepageId") homepageId: Long,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
        @Query("name") name: String?
    ): Single<List<BrowseUser>>

    /**
     * Returns the user groups linked to the home page, under the same {homepageId} placeholder as
     * the sections call.
     */
    @GET("web/homepage/{homepageId}/user-group")
    @JvmSuppressWildcards
    fun getAllHomePageGroups(
            @Path("homepageId") homepageId: Long
    ): Single<List<HomePageGroup>>

    @GET("web/homepage/{homepageId}/section")
    @JvmSuppressWildcards
    fun getAllHomePageSections(
            @Path("homepageId") homepageId: Long
    ): Single<List<HomePageSection>>


}
