/*
 * FrameLayout that ignores clearFocus while it has no parent, so focus is cleared only when the
 * view sits in a hierarchy.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FocusFixLayout : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun clearFocus() {
        if (parent != null) {
            super.clearFocus()
        }
    }
}
