/*
 * Builds the holder for the no-data row, inflating the TV layout when isTelevision reports a TV
 * and the regular layout otherwise. Both are inflated against the parent for layout parameters
 * without being attached, because RecyclerView attaches holder views itself. The holder only keeps
 * the view; no data is bound to it.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.R

class NoDataViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup) =
            NoDataViewHolder(
                if (!parent.context.isTelevision())
                    (
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.item_search_nodata, parent, false
                            )
                            )
                else (
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.tv_item_search_nodata, parent, false
                        )
                        )
            )
    }
}
