/*
 * Accepts the Unit result of the TV data fetch and takes no action.
 */
package com.wb.wbtvd.tvdomain.title

internal object FetchDataForTVSuccessLambda : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // do nothing
    }
}
