/*
 * Extends FrameLayout so a focus clear on a detached view becomes a no-op, while every other focus
 * behaviour is the parent class's.
 */
package com.wb.wbtvd.domain.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that only clears focus while it is attached to a parent.
 */
class FocusFrameLayout : FrameLayout {
    /**
     * Each constructor forwards to the matching FrameLayout constructor, so the view can be built
     * in code or inflated from XML with styles.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * When parent is null, such as after removal from the hierarchy, the call returns without
     * clearing; otherwise FrameLayout clears focus.
     */
    override fun clearFocus() {
        parent?.let { super.clearFocus() }
    }
}
