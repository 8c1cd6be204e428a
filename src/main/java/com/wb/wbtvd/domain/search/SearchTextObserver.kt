/*
 * Drives the search screen from the search text. Text of at least two characters after trimming
 * starts a fresh name-ascending search on a new query and shows the results list. Empty text hides
 * and clears the results and shows stored suggestions instead. Text that trims to fewer than two
 * characters but is not empty changes nothing.
 */
package com.wb.wbtvd.domain.search

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.request.SearchQuery
import com.wb.wbtvd.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SearchTextObserver(initialValue: String, private val searchActivity: SearchActivity) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        // For example, " a " trims to length 1 and is ignored, while "ab" searches; the title
        // keeps the untrimmed text.
        if (newValue.isNotEmpty() && newValue.trim().length >= 2) {
            val query = SearchQuery()
            // The sort settings go to the new query
            query.sortFieldName = "name"
            query.sortDirection = "asc"
            query.title = newValue
            // The new query replaces the old one before it is searched, so the paginator gets the
            // new title and sort settings.
            searchActivity.searchQuery = query
            searchActivity.searchQuery?.let { searchActivity.paginator.search(it) }
            searchActivity.findViewById<RecyclerView>(R.id.searchResultsList)?.visibility = View.VISIBLE
        } else if (newValue.isEmpty()) {
            searchActivity.findViewById<RecyclerView>(R.id.searchResultsList)?.visibility = View.GONE
            searchActivity.findViewById<RecyclerView>(R.id.searchResultsList)?.removeAllViews()
            searchActivity.findViewById<TextView>(R.id.searchResultsText).visibility = View.GONE
            searchActivity.adapter.clearItems()
            // The old list is cleared before the reference is replaced by a fresh load; if loading
            // yields null the suggestions become null and the layout is hidden.
            searchActivity.suggestions?.clear()
            searchActivity.suggestions = searchActivity.loadSuggestionsOf()?.toMutableList()
            if (searchActivity.suggestions?.isNotEmpty() == true) {
                searchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.VISIBLE
                searchActivity.suggestionAdapter?.setItems(searchActivity.suggestions!!)
            } else {
                searchActivity.findViewById<ConstraintLayout>(R.id.suggestionsLayout).visibility = View.GONE
            }
        }
    }
}
