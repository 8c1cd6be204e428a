/*
 * Logs at debug level how many publish-list items a Home lists fetch returned; an empty list logs
 * a count of zero.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.PublishListItemDisplayName
import timber.log.Timber

internal object FetchHomeListsSuccessLogger : (List<PublishListItemDisplayName>) -> Unit {
    override fun invoke(result: List<PublishListItemDisplayName>) {
        Timber.d("Successfully fetched ${result.size} Home screen talents")
    }
}
