/*
 * Holds the view shown when the promo list has no data; the companion factory inflates that layout
 * against the parent list.
 */
package com.wb.wbtvd.domain.title.promos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

/**
 * View holder to be displayed when [PromosListAdapter] doesn't have any data.
 */
class NoDataViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            // The view is not attached here, because RecyclerView adds it to the list itself.
            return NoDataViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_title_promos_nodata, parent, false)
            )
        }
    }
}
