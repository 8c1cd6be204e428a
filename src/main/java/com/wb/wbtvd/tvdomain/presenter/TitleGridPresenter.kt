/*
 * Adjusts leanback's VerticalGridPresenter grid view after the superclass creates it. The grid
 * gets full width, wrap-content height, item spacing and left padding of cardSpacing dp, fixed top
 * and bottom padding, and no clipping to padding.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridPresenter
import com.wb.wbtvd.extension.dpToPx

class TitleGridPresenter(
    focusZoomFactor: Int,
    userFocusDimmer: Boolean,
    private val cardSpacing: Int
) : VerticalGridPresenter(focusZoomFactor, userFocusDimmer) {

    /**
     * Set from the parent on each createGridViewHolder call. Reading it before the first call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun createGridViewHolder(parent: ViewGroup?): VerticalGridPresenter.ViewHolder {
        context = parent!!.context
        val viewHolder = super.createGridViewHolder(parent)

        viewHolder.gridView.apply {
            layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setItemSpacing(cardSpacing.dpToPx(context))
            val gridHorizontalPadding: Int = cardSpacing.dpToPx(context)
            val gridTopPadding: Int = 16.dpToPx(context)
            // Padding is left cardSpacing dp, top 16dp, right 0 and bottom 64dp, so a cardSpacing
            // of 24 gives a 24dp left inset.
            setPadding(gridHorizontalPadding, gridTopPadding, 0, 64.dpToPx(context))
            // With clipping off, cards can draw into the padded area instead of being cut at it.
            clipToPadding = false
        }

        //Return the ViewHolder
        return viewHolder
    }
}
