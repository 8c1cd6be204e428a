/*
 * Wraps a message placeholder row for a RecyclerView; it binds no data, so create alone prepares
 * it.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class MessagePlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): MessagePlaceholderViewHolder {
            // Inflating against parent with attachToRoot false gives correct layout params without
            // attaching the row.
            val view = LayoutInflater.from(parent.context).inflate(
                ResourceIds.layout.item_title_synopsis_messageplaceholder,
                parent,
                false
            )
            return MessagePlaceholderViewHolder(view)
        }
    }
}
