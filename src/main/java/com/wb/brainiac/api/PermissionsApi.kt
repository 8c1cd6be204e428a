package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Query
import H7.p_2
import com.wb.brainiac.model.FunctionPermission

interface PermissionsApi {

    /**
     * functionId is non-null and always sent, while offset and size may be omitted.
     */
    @GET("security/permission")
    fun getAllFunctionsPermissions(@Query("offset") offset: Int?,
                                   @Query("function-id") functionId: Long,
                                   @Query("size") size: Int?): p_2<List<FunctionPermission>>
}
