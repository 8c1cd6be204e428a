/*
 * Turns a false result from the title and releases fetch into a RuntimeException that names the
 * title id.
 */
package com.wb.wbtvd.tvdomain.title

internal class FetchDataForTVCheckLambda(private val titleId: Long) : (Boolean) -> Unit {

    override fun invoke(errorFree: Boolean) {
        if (!errorFree)
            throw RuntimeException("Failed to prepare title for titleID = $titleId")
    }
}
