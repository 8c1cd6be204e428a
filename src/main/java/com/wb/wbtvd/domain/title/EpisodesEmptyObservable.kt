/*
 * Delegate for the episode list being empty: each assignment of true, repeated or not, makes the
 * fragment show a tab with videos, while the initial value triggers nothing.
 */
package com.wb.wbtvd.domain.title

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class EpisodesEmptyObservable(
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
