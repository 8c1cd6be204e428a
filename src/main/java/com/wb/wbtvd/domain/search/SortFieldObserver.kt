/*
 * Re-applies the sort field to the current query and searches again when the delegated field
 * changes while search text is present, then refreshes the sort icons.
 */
package com.wb.wbtvd.domain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SortFieldObserver(initialValue: String, private val searchActivity: SearchActivity) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (oldValue != newValue && searchActivity.searchTextValue.isNotEmpty()) {
            // The "[relevance]" choice clears both field and direction, so the query goes out with
            // empty sort values.
            if (newValue == "[relevance]") {
                searchActivity.searchQuery?.sortFieldName = ""
                searchActivity.searchQuery?.sortDirection = ""
                searchActivity.searchQuery?.let { searchActivity.paginator.search(it) }
            } else {
                // Only the field changes here; the query keeps its previous direction.
                searchActivity.searchQuery?.sortFieldName = searchActivity.sortFieldNameValue
                searchActivity.searchQuery?.let { searchActivity.paginator.search(it) }
            }
            searchActivity.updateSortIconsOf(
                sortField = searchActivity.sortFieldNameValue,
                sortDirection = searchActivity.sortDirectionValue,
                filmEnabled = searchActivity.showFilmEnabledValue,
                tvEnabled = searchActivity.showTvEnabledValue
            )
        }
    }
}
