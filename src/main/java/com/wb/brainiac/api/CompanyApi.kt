/*
 * Reads companies from the lookup service, either as a paged, update-date-filtered list or as one
 * company by id.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.Company

interface CompanyApi {
    /**
     * All four filters are optional and omitted when null, so passing only nulls requests plain
     * lookup/company; the dates are sent as raw strings with no local format check.
     */
    @GET("lookup/company")
    @JvmSuppressWildcards
    fun getAllCompanies(
            @Query("start-date-updated") startDateUpdated: String?,
            @Query("end-date-updated") endDateUpdated: String?,
            @Query("offset") offset: Int?,
            @Query("size") size: Int?
    ): Single<List<Company>>

    @GET("lookup/company/{companyId}")
    @JvmSuppressWildcards
    fun getCompanyByCompanyId(
            @Path("companyId") companyId: Long
    ): Single<Company>
}
