/*
 * Holder for an empty RecyclerView row; create inflates item_empty with the parent's context and
 * layout params but without attaching it, leaving the RecyclerView to add the view.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup) =
            EmptyViewHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.item_empty, parent, false)
            )
    }
}
