/*
 * Puts a changed sort direction into the current search query and fetches again, but only while
 * the search box holds text and a query exists.
 */
package com.wb.wbtvd.tvdomain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate for sort direction; triggers search refetch when changed.
 */
internal class SortDirectionDelegate(
    initialValue: String,
    private val fragment: TVSearchMainFragment
) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (oldValue != newValue) {
            val text = fragment.binding.searchView.text
            if (text != null && text.isNotEmpty()) {
                // An empty direction clears both sort values on the query, not just the direction.
                if (newValue.isEmpty()) {
                    fragment.searchQuery?.sortFieldName = ""
                    fragment.searchQuery?.sortDirection = ""
                   fragment.searchQuery?.let {
                        fragment.fetchData(
                            query = it
                        )
                    }
                } else {
                    // The value is read back from fragment.sortDirection rather than newValue, and
                    // the field name on the query is left as it was.
                    fragment.searchQuery?.sortDirection = fragment.sortDirection
                    fragment.searchQuery?.let {
                        fragment.fetchData(
                            query = it
                        )
                    }
                }
            }
        }
    }
}
