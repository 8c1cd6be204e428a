/*
 * Adds a fixed pixel gap on the trailing side of each RecyclerView item, as read from the view's
 * configuration: the right edge in left-to-right layouts and the left edge in right-to-left ones.
 */
package com.wb.wbtvd.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(private val horizontalPixels: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = horizontalPixels
        } else {
            outRect.right = horizontalPixels
        }
    }
}
