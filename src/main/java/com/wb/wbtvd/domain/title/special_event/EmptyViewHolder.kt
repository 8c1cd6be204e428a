/*
 * Supplies a RecyclerView view holder that only inflates the item_empty layout and keeps the
 * inflated view, binding no data to it.
 */
package com.wb.wbtvd.domain.title.special_event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup ): EmptyViewHolder {
            // Passing false leaves the view unattached, since RecyclerView attaches holder views
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
