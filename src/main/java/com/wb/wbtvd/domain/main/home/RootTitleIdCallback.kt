/*
 * Resolves a root title id for a watchlist entry from a title search response and shows it on the
 * view, falling back to the entry's own title id.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.WatchListDetailFull

internal class RootTitleIdCallback(private val watchListDetail: WatchListDetailFull,
                                  private val presenter : HomePresenter)
    : (SearchResults<BrowseTitle>) -> Unit {

    override fun invoke(response: SearchResults<BrowseTitle>) {
        var rootTitleId = watchListDetail.titleId

        response.list?.let {
            // Only the first title's first permission entry is used; a null or empty list, or a
            // null root id, keeps the fallback.
            if (!it.isNullOrEmpty() && !it[0].titleHierarchyPermissionList.isNullOrEmpty()) {
                response.list[0].titleHierarchyPermissionList?.get(0)?.rootTitleId?.let {
                    rootTitleId = response.list[0].titleHierarchyPermissionList?.get(0)?.rootTitleId
                }
            }
        }

        presenter.mvpView?.onShowTitleRootTitleId(rootTitleId)
    }
}
