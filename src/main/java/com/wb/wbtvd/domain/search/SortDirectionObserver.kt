/*
 * Re-applies the sort direction to the current query and searches again when the delegated
 * direction changes while search text is present, then refreshes the sort icons.
 */
package com.wb.wbtvd.domain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SortDirectionObserver(initialValue: String,
                            private val searchActivity: SearchActivity
) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (oldValue != newValue && searchActivity.searchTextValue.isNotEmpty()) {
            // An empty direction clears both the sort field and the direction on the query, not
            // just the direction.
            if (newValue.isEmpty()) {
                searchActivity.searchQuery?.sortFieldName = ""
                searchActivity.searchQuery?.sortDirection = ""
                searchActivity.searchQuery?.let { searchActivity.paginator.search(it) }
            } else {
                // Reads the activity's current value rather than newValue when setting the
                // direction.
                searchActivity.searchQuery?.sortDirection = searchActivity.sortDirectionValue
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
