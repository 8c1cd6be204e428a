/*
 * An AppBarLayout behavior, inflated from layout attributes, whose drag callback refuses every
 * drag, so touches on the bar itself cannot drag it.
 */
package com.wb.wbtvd.extension

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class FixedAppBarLayoutBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs) {

    init {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = false
        })
    }
}
