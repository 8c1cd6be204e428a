/*
 * Gives every RecyclerView item a gap of horizontalPixels on its trailing side and verticalPixels
 * below it.
 */
package com.wb.wbtvd.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val horizontalPixels: Int,
    private val verticalPixels: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // In RTL layouts the trailing edge is the left one, so the horizontal gap goes there.
        when (view.resources.configuration.layoutDirection) {
            View.LAYOUT_DIRECTION_RTL ->
                outRect.left = horizontalPixels
            else ->
                outRect.right = horizontalPixels
        }
        outRect.bottom = verticalPixels
    }
}
