/*
 * ViewPager that blocks swiping, touch handling and key paging while isPagingEnabled is false.
 * Each override short-circuits to false before ViewPager's own handling runs.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    private var isPagingEnabled = false

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return isPagingEnabled && super.executeKeyEvent(event)
    }

    /**
     * Returning false here also reports to parents that this pager cannot scroll horizontally.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return isPagingEnabled && super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return isPagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch event unconsumed, so it goes back to the parent.
        return isPagingEnabled && super.onTouchEvent(event)
    }
}
