/*
 * Declares a paged Retrofit read of function permissions. function-id is always sent, while offset
 * and size are dropped when null.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.FunctionPermission

interface PermissionsApi {

    @GET("security/permission")
    fun getAllFunctionsPermissions(@Query("offset") offset: Int?,
                                   @Query("function-id") functionId: Long,
                                   @Query("size") size: Int?): Single<List<FunctionPermission>>
}
