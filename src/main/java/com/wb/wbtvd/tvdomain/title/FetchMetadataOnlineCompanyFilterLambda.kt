/*
 * A filter predicate that accepts every Company, so no fetched company is dropped.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.Company

internal object FetchMetadataOnlineCompanyFilterLambda : (Company) -> Boolean {
    override fun invoke(it: Company): Boolean = true
}
