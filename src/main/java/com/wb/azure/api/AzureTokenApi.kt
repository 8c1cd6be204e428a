/*
 * Declares a Retrofit call that fetches an AzureToken as a Single from a path built from mediaKey
 * and nexGuardId. Minutes, license type and an optional environment go into the query string.
 */
package com.wb.azure.api

import com.wb.azure.model.AzureToken
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AzureTokenApi {

    /**
     * A null environment is left out of the query, since Retrofit skips null query values.
     */
    @GET("token/{mediaKey}/{nexGuardId}")
    fun getToken(
        @Path("mediaKey") mediaKey: String,
        @Path("nexGuardId") nexGuardId: String,
        @Query("minutes") minutes: Int,
        @Query("license") license: String,
        @Query("environment") environment: String? = null
    ): Single<AzureToken>

    companion object {
        const val LICENSE_TYPE_PERSISTENT = "persistent"
        const val LICENSE_TYPE_NONPERSISTENT = "nonpersistent"

        const val UAT_DRM_PREFIX = "drmencodingmediaserver"
        const val UAT_ENVIRONMENT = "uat"
    }
}
