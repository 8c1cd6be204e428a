/*
 * Fetches one client rep group by its id through a single GET returning a Single.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import com.wb.brainiac.model.ClientRepGroup

interface ClientRepGroupsApi {
    @GET("security/client-rep-group/{id}")
    @JvmSuppressWildcards
    fun getClientRepGroupById(
        @Path("id") id: Long
    ): Single<ClientRepGroup>
}
