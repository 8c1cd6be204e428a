/*
 * Holder for the loading-more row; create inflates item_viewall_loadingmore without attaching it,
 * so the RecyclerView adds the view itself. The adapter binds no data to it.
 */
package com.wb.wbtvd.domain.main.viewAll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class LoadingMoreViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup) =
            LoadingMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_viewall_loadingmore,
                    parent,
                    false
                )
            )
    }
}
