/*
 * Puts a changed sort field into the current search query and fetches again, but only while the
 * search box holds text and a query exists.
 */
package com.wb.wbtvd.tvdomain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate for sort field; triggers search refetch when changed.
 */
internal class SortFieldDelegate(
    initialValue: String,
    private val fragment: TVSearchMainFragment
) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (oldValue != newValue) {
            val text = fragment.binding.searchView.text
            if (text != null && text.isNotEmpty()) {
                // The literal "[relevance]" is a marker, not a field name: it clears both the
                // field and the direction on the query instead of being copied in.
                if (newValue == "[relevance]") {
                    fragment.searchQuery?.sortFieldName = ""
                    fragment.searchQuery?.sortDirection = ""
                    fragment.searchQuery?.let {
                        fragment.fetchData(
                            query = it
                        )
                    }
                } else {
                    // The direction on the query is left untouched, so an earlier direction
                    // applies to the new field.
                    fragment.searchQuery?.sortFieldName = fragment.sortFieldName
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
