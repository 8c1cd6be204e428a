/*
 * Declares a Retrofit lookup of one role by id, decoded as a BrowseRole.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.BrowseRole

interface RolesApi {

    @GET("security/role/{roleId}")
    fun getRoleByRoleId(@Path("roleId") roleId: Long): Single<BrowseRole>
}
