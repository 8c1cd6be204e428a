/*
 * Turns AppBarLayout offset callbacks into a collapsed flag or an expanded fraction. Each helper
 * registers its listener on the layout and returns it for later removal. The scroll range is read
 * once, on the first callback. verticalOffset goes from 0 when expanded to minus the range when
 * collapsed, so range plus offset is the height still expanded.
 */
package com.wb.wbtvd.extension

import com.google.android.material.appbar.AppBarLayout
import kotlin.properties.Delegates

/**
 * Adds [onCollapse] function to be executed whenever AppBarLayout collapses or expands completely
 */
inline fun AppBarLayout.addOnCollapseListener(crossinline onCollapse: (collapsed: Boolean) -> Unit): AppBarLayout.OnOffsetChangedListener {
    val listener = object : AppBarLayout.OnOffsetChangedListener {

        // Fires on every assignment, even of an unchanged value, so onCollapse(true) may repeat;
        // false is assigned only after true.
        var isCollapsed: Boolean by Delegates.observable(false) { _, _: Boolean, _: Boolean ->
            onCollapse(isCollapsed)
        }
            private set

        private var scrollRange = -1

        override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.totalScrollRange
            }

            // Example: range 200 and offset -200 sum to 0, so the bar counts as collapsed.
            if (scrollRange + verticalOffset == 0) {
                isCollapsed = true
            } else if (isCollapsed) {
                isCollapsed = false
            }
        }
    }
    addOnOffsetChangedListener(listener)
    return listener
}
/**
 * Adds [onCollapseRateChange] function to be executed on every offset change with the
 * expanded fraction of AppBarLayout (1 when fully expanded, 0 when fully collapsed)
 */
inline fun AppBarLayout.addOnCollapseRateListener(crossinline onCollapseRateChange: (rate: Float) -> Unit): AppBarLayout.OnOffsetChangedListener {
    return object : AppBarLayout.OnOffsetChangedListener {

        private var scrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.totalScrollRange
            }
            // Example: range 200 and offset -50 give 150 / 200 = 0.75.
            onCollapseRateChange((scrollRange + verticalOffset).toFloat() / scrollRange)
        }
    }.apply {
        addOnOffsetChangedListener(this)
    }
}
