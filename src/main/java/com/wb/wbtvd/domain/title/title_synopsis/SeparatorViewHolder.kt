/*
 * Wraps a separator row for a RecyclerView; it binds nothing, so create alone prepares it.
 */
package com.wb.wbtvd.domain.title.title_synopsis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.ResourceIds

class SeparatorViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): SeparatorViewHolder {
            // attachToRoot is false so RecyclerView attaches the row while parent still supplies
            // layout params.
            val view = LayoutInflater.from(parent.context).inflate(
                ResourceIds.layout.item_title_synopsis_separator,
                parent,
                false
            )
            return SeparatorViewHolder(view)
        }
    }
}
