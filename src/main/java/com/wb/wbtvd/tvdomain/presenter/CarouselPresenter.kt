/*
 * Styles leanback list rows as horizontal carousels. createRowViewHolder sets the card spacing and
 * insets the card grid from both screen edges. onBindRowViewHolder restyles the header text and
 * gives the header the same side insets, so it lines up with the cards. The context field is only
 * set when a row is created, so a row must be created before any bind reads it.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import com.wb.brainiac.ResourceIds
import com.wb.wbtvd.extension.dpToPx
import app.widget.WidgetIds

class CarouselPresenter(focusZoomFactor: Int, userFocusDimmer: Boolean) : ListRowPresenter(focusZoomFactor, userFocusDimmer) {

    companion object {
        /**
         * Both values go straight to horizontalSpacing and setMarginStart/End, which take pixels.
         */
        const val CARD_SPACING = 24
        const val WALL_SPACING = 48
    }

    lateinit var context: Context

    override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
        // A null parent throws here.
        context = parent!!.context

        val viewHolder: ListRowPresenter.ViewHolder = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder
        viewHolder.gridView.horizontalSpacing = CARD_SPACING

        // Inset the row from the screen edges
        viewHolder.gridView.let {
            // The grid's layout params must be LinearLayout.LayoutParams, or this cast throws.
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.setMarginStart(WALL_SPACING)
            params.setMarginEnd(WALL_SPACING)

            it.layoutParams = params
        }

        return viewHolder
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        holder?.headerViewHolder?.view?.findViewById<TextView>(WidgetIds.rowHeader)?.let {
            it.setTypeface(ResourcesCompat.getFont(it.context, ResourceIds.font.inter_bold))
            it.setTextColor(ContextCompat.getColor(it.context, com.wb.wbtvd.ResourceIds.color.light_full))
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        holder?.headerViewHolder?.view?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.setMarginStart(WALL_SPACING)
            params.setMarginEnd(WALL_SPACING)
            // Only this margin goes through dpToPx; it separates the header from the cards below.
            params.bottomMargin = 16.dpToPx(context)

            it.layoutParams = params
        }
    }
}
