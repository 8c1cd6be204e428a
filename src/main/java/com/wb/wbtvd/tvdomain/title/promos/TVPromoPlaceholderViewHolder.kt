/*
 * Holds a static promo placeholder row. Its create factory inflates the layout unattached and
 * leaves attaching it to the RecyclerView.
 */
package com.wb.wbtvd.tvdomain.title.promos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class TVPromoPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup) = TVPromoPlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tv_title_promos_itemplaceholder, parent, false))
    }
}
