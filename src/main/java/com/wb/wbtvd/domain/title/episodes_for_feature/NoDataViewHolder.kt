/*
 * RecyclerView holder for the empty-state row that inflates a fixed layout and binds nothing, so
 * create is its only entry point.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class NoDataViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        /**
         * Passes the parent so layout params resolve, without attaching the view.
         */
        fun create(parent: ViewGroup): NoDataViewHolder =
            NoDataViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_title_episodes_feat_nodata,
                    parent, false
                )
            )
    }
}
