/*
 * Merges the title and releases results, true only when both succeed.
 */
package com.wb.wbtvd.tvdomain.title

internal object FetchDataForTVCombineLambda : (Boolean, Boolean) -> Boolean {
    override fun invoke(title: Boolean, releases: Boolean): Boolean = title && releases
}
