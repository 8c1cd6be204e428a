/*
 * Declares Retrofit reads of permission functions. One returns the permissions of a single
 * function by id. The other returns all functions, filtered by optional site-type and
 * permission-type integers that are each omitted when null.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.FunctionPermission
import com.wb.brainiac.model.PermissionSummary

interface PermissionFunctionApi {

    @GET("security/permission-function/{functionId}/permission")
    fun getFunctionsPermissionsByFunction(
        @Path("functionId") functionId: Long
    ): Single<List<FunctionPermission>>

    @GET("security/permission-function")
    fun getAllFunctions(
        @Query("site-type") siteType: Int?,
        @Query("permission-type") permissionType: Int?
    ): Single<List<PermissionSummary>>
}
