/*
 * Holds the loading-more layout; create inflates it against the parent for layout parameters but
 * without attaching it, since RecyclerView attaches holder views itself. Nothing is bound.
 */
package com.wb.wbtvd.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class LoadingMoreViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup) =
            LoadingMoreViewHolder(
                (
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_search_loadingmore, parent, false
                        )
                        )
            )
    }
}
