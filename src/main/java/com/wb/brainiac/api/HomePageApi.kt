package com.wb.brainiac.api

import H7.p_2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.HomePage
import com.wb.brainiac.model.HomePageGroup
import com.wb.brainiac.model.HomePageSection
import com.wb.brainiac.model.User

interface HomePageApi {
    /**
     * Takes no user id; the request carries no user parameter.
     */
    @GET("web/homepage/current-user")
    @JvmSuppressWildcards
    fun getAllHomePageByUserId(): p_2<List<HomePage>>

    /**
     * active is Int? here, not Boolean, and null leaves it off.
     */
    @GET("web/homepage")
    @JvmSuppressWildcards
    fun getAllHomePages(
        @Query("name") name: String?,
        @Query("active") active: Int?
    ): p_2<List<HomePage>>

    @GET("web/homepage/{homePageId}")
    @JvmSuppressWildcards
    fun getHomePageByHomePageId(
        @Path("homePageId") homePageId: Long
    ): p_2<HomePage>
    
    /**
     * homepageId is always sent in the path. offset, size and name are each dropped when null.
     */
    @GET("web/homepage/{homepageId}/user")
    @JvmSuppressWildcards
    fun getUsersForHomePageByParameters(
        @Path("homepageId") homepageId: Long,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
        @Query("name") name: String?
    ): p_2<List<User>>

    @GET("web/homepage/{homepageId}/user-group")
    @JvmSuppressWildcards
    fun getAllHomePageGroups(
            @Path("homepageId") homepageId: Long
    ): p_2<List<HomePageGroup>>

    /**
     * Same placeholder and casing as getAllHomePageGroups.
     */
    @GET("web/homepage/{homepageId}/section")
    @JvmSuppressWildcards
    fun getAllHomePageSections(
            @Path("homepageId") homepageId: Long
    ): p_2<List<HomePageSection>>


}
