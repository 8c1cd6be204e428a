/*
 * Reacts to assignments of a Boolean property by giving the fragment's search query all four
 * made-for codes and fetching results again.
 */
package com.wb.wbtvd.tvdomain.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate for the "all" tab; refetches search over every content type.
 */
internal class AllTabDelegate(
    initialValue: Boolean,
    private val fragment: TVSearchMainFragment
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Acts only when both the old and the new value are true, so a change from false to true,
        // or any change to false, does nothing here.
        if (newValue && oldValue) {
            if (fragment.binding.searchView.text?.isNotEmpty() == true) {
                fragment.presenter.showTvEnabled = newValue
                fragment.searchQuery?.madeFor = arrayListOf<Int>().apply {
                        add(2)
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
