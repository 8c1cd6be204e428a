/*
 * Builds a card holding the view-all layout and, on each bind, stretches its background view to
 * the full screen width; the card is not made focusable and the bound item is ignored.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import com.wb.wbtvd.ResourceIds

class FooterCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, ResourceIds.style.BaseCard)
        cardView.addView(LayoutInflater.from(context).inflate(ResourceIds.layout.item_tv_view_all, null))
        return cardView
    }

    override fun onBindViewHolder(card: Any, cardView: BaseCardView) {
        val displayMetrics = context.getResources().getDisplayMetrics()

        // This throws if the layout lacks backgroundView. The width is in pixels, for example 1920
        // on a 1920-pixel-wide display.
        val backgroundView: View = cardView.findViewById<View>(ResourceIds.id.backgroundView)!!
        backgroundView.layoutParams.width = displayMetrics.widthPixels

    }
}
