/*
 * Holds the ad ViewGroup and calls onViewGroupChanged with the old and new group after each
 * assignment to viewGroup. The constructor's initial value is not reported, and neither are
 * assignments made while the callback is null.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class AdViewGroupHolder(viewGroup: ViewGroup) {

    private val viewGroupDelegate = ViewGroupObservableProperty(viewGroup)
    var viewGroup: ViewGroup by viewGroupDelegate
    var onViewGroupChanged: ((ViewGroup, ViewGroup) -> Unit)? = null

    private inner class ViewGroupObservableProperty(value: ViewGroup) :
        ObservableProperty<ViewGroup>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: ViewGroup, newValue: ViewGroup) {
            onViewGroupChanged?.invoke(oldValue, newValue)
        }
    }
}
