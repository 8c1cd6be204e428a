/*
 * View contract for the search screen in the MVP setup. It covers fetch start and finish, paging,
 * favorites, title additions, search results with a first-page flag, and autocomplete suggestions.
 */
package com.wb.wbtvd.domain.search

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchAutoComplete
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Title
import com.wb.wbtvd.mvp.MvpView

interface SearchView : MvpView {
    fun onFetchStart()
    fun onFetchFinish()
    fun onLoadMore(more: Boolean)
    fun onLoadMoreData()
    fun onFavoriteList(favoriteIdList: Set<Long>)
    fun onAddTitle(title: Title)
    fun onShowSearch(result: SearchResults<BrowseTitle>, isFirstTime: Boolean)
    fun onSearchSuggestion(allAutoCompletedList : List<SearchAutoComplete>)
}
