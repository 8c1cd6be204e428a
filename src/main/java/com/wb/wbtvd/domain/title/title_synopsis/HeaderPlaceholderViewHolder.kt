/*
 * Wraps a header placeholder row for a RecyclerView; it has no bind method, so the inflated layout
 * is shown as is.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class HeaderPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): HeaderPlaceholderViewHolder {
            // attachToRoot is false so RecyclerView, not the inflater, attaches the row.
            val view = LayoutInflater.from(parent.context).inflate(
                ResourceIds.layout.item_title_synopsis_headerplaceholder,
                parent,
                false
            )
            return HeaderPlaceholderViewHolder(view)
        }
    }
}
