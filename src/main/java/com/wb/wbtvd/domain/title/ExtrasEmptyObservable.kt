/*
 * Same rule for extras: assigning true calls showTabWithVideos on the fragment every time, while
 * false and the constructor's initial value do nothing.
 */
package com.wb.wbtvd.domain.title

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ExtrasEmptyObservable(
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
