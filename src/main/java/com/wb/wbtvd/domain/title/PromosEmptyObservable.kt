/*
 * Delegate for an empty promos list; only assignments of true reach the fragment, each one calling
 * showTabWithVideos.
 */
package com.wb.wbtvd.domain.title

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PromosEmptyObservable(
    initialValue: Boolean,
    private val fragment: TitleFragment
) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue) {
            fragment.showTabWithVideos()
        }
    }
}
