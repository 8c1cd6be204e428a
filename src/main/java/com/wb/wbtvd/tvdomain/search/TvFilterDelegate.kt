/*
 * Fetches search results again for the current query, limited to made-for codes 1, 3 and 4, each
 * time the observed Boolean actually changes while the search box holds text.
 */
package com.wb.wbtvd.tvdomain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate for the TV filter; refetches search when changed.
 */
internal class TvFilterDelegate(
    initialValue: Boolean,
    private val fragment: TVSearchMainFragment
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            if (fragment.binding.searchView.text?.isNotEmpty() == true) {
                fragment.presenter.showTvEnabled = newValue
                // The list is [1, 3, 4] whatever newValue is; only presenter.showTvEnabled follows
                // newValue, and a null searchQuery skips both this and the fetch.
                fragment.searchQuery?.madeFor = arrayListOf<Int>().apply {
                        add(1)
                        add(3)
                        add(4)
                    }
                fragment.searchQuery?.let {
                    fragment.fetchData(
                        query = it
                    )
                }
            }
        }
    }
}
