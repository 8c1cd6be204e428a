/*
 * Blocks or restores tab taps by setting touch listeners on each tab view inside the TabLayout's
 * first child, which is cast to LinearLayout.
 */
package com.wb.wbtvd.extension

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

fun TabLayout.disable(action: () -> Unit) {
    val tabStrip = getChildAt(0) as LinearLayout
    tabStrip.isEnabled = false

    for (i in 0 until tabStrip.childCount) {
        tabStrip.getChildAt(i).setOnTouchListener { _, _ ->
            action()

            // Consuming the touch stops tab selection and runs action instead.
            true
        }
    }
}

fun TabLayout.enable() {
    val tabStrip = getChildAt(0) as LinearLayout
    tabStrip.isEnabled = true

    for (i in 0 until tabStrip.childCount) {
        // Returning false lets the tabs handle touches normally again.
        tabStrip.getChildAt(i).setOnTouchListener { _, _ -> false }
    }
}
