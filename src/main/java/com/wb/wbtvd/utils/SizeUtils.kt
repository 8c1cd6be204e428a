package com.wb.wbtvd.utils

import android.content.Context
import android.view.View

import com.wb.wbtvd.R
import com.wb.wbtvd.extension.dpToPx

import kotlin.math.roundToInt

@Suppress("MemberVisibilityCanBePrivate")
class SizeUtils private constructor()
{
    companion object
    {
        /**
         * Calculate the width of card based on gridSpanSize. R.integer.gridSpanSize
         * Context from containerView. Width is calculated based on 16dp for offset on left,
         * right and padding.
         * @param containerView UI view
         */
        fun calculateCardWidth(containerView: View): Int
        {
            val context: Context = containerView.context.applicationContext
            val gridSpanSize: Int = context.resources.getInteger(R.integer.gridSpanSize)
            val displayMetrics = context.resources.displayMetrics
            // There are gridSpanSize + 1 gaps of 16dp. With 1920 px, 4 spans and 16dp as 32 px:
            // 1920 - 5 * 32 = 1760, and 1760 / 4 = 440.
            val width = displayMetrics.widthPixels - (gridSpanSize + 1) * 16.dpToPx(context )
            val cardWidth = width.toDouble() / gridSpanSize
            return cardWidth.roundToInt()
        }
    }
}
