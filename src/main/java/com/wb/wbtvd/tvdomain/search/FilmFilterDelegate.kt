/*
 * Fetches search results again for the current query, limited to made-for code 2, each time the
 * observed Boolean actually changes while the search box holds text.
 */
package com.wb.wbtvd.tvdomain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate for the film filter; refetches search when changed.
 */
internal class FilmFilterDelegate(
    initialValue: Boolean,
    private val fragment: TVSearchMainFragment
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            if (fragment.binding.searchView.text?.isNotEmpty() == true) {
                fragment.presenter.showFilmEnabled = newValue
                // The list is [2] whatever newValue is; only the presenter flag follows newValue.
                fragment.searchQuery?.madeFor = arrayListOf<Int>().apply { add(2) }
                fragment.searchQuery?.let {
                    fragment.fetchData(
                        query = it
                    )
                }
            }
        }
    }
}
