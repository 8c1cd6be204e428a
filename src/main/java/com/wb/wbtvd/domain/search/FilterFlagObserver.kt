/*
 * Re-runs the current search when a delegated Boolean filter flag changes value while search text
 * is present. It passes the new value to the paginator. It disables the result items when neither
 * film nor TV is shown, and otherwise rebuilds the query's madeFor codes from the activity's two
 * flags and searches again. The sort icons are refreshed either way.
 */
package com.wb.wbtvd.domain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FilterFlagObserver(initialValue: Boolean,
                         private val searchActivity: SearchActivity
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue && searchActivity.searchTextValue.isNotEmpty()) {
            searchActivity.paginator.setFilterEnabled(newValue)
            // With both types hidden no search is sent; the items are only marked disabled.
            if (!searchActivity.showFilmEnabledValue && !searchActivity.showTvEnabledValue) {
                searchActivity.adapter.setItemsEnabled(false)
            } else {
                searchActivity.adapter.setItemsEnabled(true)
                // Made-for codes: 2 for film; 1, 3 and 4 for TV
                searchActivity.searchQuery?.madeFor = mutableListOf<Int>().apply {
                    if (searchActivity.showFilmEnabledValue) {
                        add(2)
                    }
                    if (searchActivity.showTvEnabledValue) {
                        add(1)
                    }
                    if (searchActivity.showTvEnabledValue) {
                        add(3)
                    }
                    if (searchActivity.showTvEnabledValue) {
                        add(4)
                    }
                }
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
