/*
 * Re-runs the current search when a delegated Boolean made-for flag changes value while search
 * text is present. When neither film nor TV is shown it only disables the result items. Otherwise
 * it copies the new value into the activity's film flag, re-enables the items, rebuilds the
 * query's madeFor codes and searches again. The sort icons are refreshed either way.
 */
package com.wb.wbtvd.domain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MadeForFlagObserver(initialValue: Boolean,
                          private val searchActivity: SearchActivity
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue && searchActivity.searchTextValue.isNotEmpty()) {
            if (!searchActivity.showFilmEnabledValue && !searchActivity.showTvEnabledValue) {
                searchActivity.adapter.setItemsEnabled(false)
            } else {
                // Runs before the codes are built, so any change it makes to the film flag shows
                // in the list below.
                searchActivity.setShowFilmEnabledOf(newValue)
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
