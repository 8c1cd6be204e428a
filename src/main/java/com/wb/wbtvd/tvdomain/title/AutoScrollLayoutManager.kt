/*
 * A linear layout manager that, when focus moves down from an item whose view id is root, scrolls
 * the next adapter position into view before the normal focus search runs. It also keeps the
 * RecyclerView it is attached to in recyclerView.
 */
package com.wb.wbtvd.tvdomain.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class AutoScrollLayoutManager : LinearLayoutManager {

    var recyclerView: RecyclerView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onAttachedToWindow(view: RecyclerView?) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onInterceptFocusSearch(
        focused: View,
        direction: Int
    ): View? {

        if (focused.id == R.id.root) {
            val itemPosition = getPosition(focused)
            val itemCount = itemCount

            if (direction == View.FOCUS_DOWN) {
                val nextPosition = itemPosition + 1

                // With 5 items, pressing down on position 3 scrolls to position 4. On position 4
                // the next position is 5, which equals itemCount, so nothing scrolls.
                if (nextPosition < itemCount) {
                    scrollToPosition(nextPosition)
                }
            }
        }


        return super.onInterceptFocusSearch(focused, direction)
    }
}
