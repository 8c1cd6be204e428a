/*
 * Supplies a view holder that shows an empty row by inflating item_empty against the parent's
 * context.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class EmptyViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val containerView = containerView

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_empty, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
