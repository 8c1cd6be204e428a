/*
 * Runs on every assignment of the search text, even one to the same value, and switches the
 * fragment between two states: text with two or more non-blank characters starts a new query, and
 * empty text clears the results and shows saved suggestions.
 */
package com.wb.wbtvd.tvdomain.search

import android.text.TextUtils
import android.view.View
import app.resources.StringIds
import com.wb.brainiac.model.request.SearchQuery
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate for search text; on change fetches suggestions and triggers search.
 */
internal class SearchTextDelegate(
    initialValue: String,
    private val fragment: TVSearchMainFragment
) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        val text = newValue
        val binding = fragment.binding
        // Whitespace-only or one-character text such as " a " (trimmed length 1) is neither empty
        // nor long enough, so neither branch runs and the screen keeps its state.
        if (!TextUtils.isEmpty(text) && text.trim().length >= 2) {
            fragment.fetchAllSearchSuggestion(text)
            binding.searchLoadingView?.visibility = View.GONE
            // A new SearchQuery replaces the old one, so earlier sort and made-for settings are
            // dropped, and the sort fields are reset below.
            val query = SearchQuery()
            binding.sortDrawerOpen.text = fragment.getString(StringIds.sortByRelevance)
            fragment.tvSortView?.resetToRowRelevance()
            fragment.sortFieldName = ""
            fragment.sortDirection = ""
            query.title = text
            fragment.searchQuery = query
            // Codes from each selected tab are appended in turn, so selecting both the all and TV
            // tabs gives [2, 1, 3, 4, 1, 3, 4], and no selected tab gives an empty list.
            fragment.searchQuery?.madeFor = arrayListOf<Int>().apply {
                    if (binding.searchAllTab.isSelected) {
                        add(2)
                        add(1)
                        add(3)
                        add(4)
                    }
                    if (binding.searchTvTab.isSelected) {
                        add(1)
                        add(3)
                        add(4)
                    }
                    if (binding.searchFilmTab.isSelected) {
                        add(2)
                    }
                }
            fragment.searchQuery?.let {
                fragment.fetchData(
                    query = it
                )
            }
        } else if (TextUtils.isEmpty(text)) {
            fragment.tvSearchFragment?.clearItems()
            binding.totalTitle.text = fragment.getText(StringIds.totalTitleDefault)
            fragment.searchSuggestion.clear()
            // The old list is cleared before the saved list replaces it, and tempList below is
            // that same saved list.
            fragment.searchSuggestion = fragment.getSavedSearchSuggestion()

            if (fragment.searchSuggestion.isNotEmpty()) {
                binding.searchSuggestionRecycler.visibility = View.VISIBLE
                val tempList = fragment.searchSuggestion
                fragment.searchListAdapter?.addSuggestions(tempList)
            } else {
                binding.searchSuggestionRecycler.visibility = View.GONE
            }
            binding.searchSuggestionRecycler.adapter = fragment.searchListAdapter
        }
    }
}
