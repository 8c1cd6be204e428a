/*
 * Inflates the generic empty layout into a bare RecyclerView holder; it binds nothing, so create
 * is the only entry point needed.
 */
package com.wb.wbtvd.domain.title.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

internal class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing the parent with attachToRoot false applies its layout params without
            // attaching, leaving attachment to RecyclerView.
            val itemView: View = inflater.inflate(R.layout.item_empty, parent, false)!!

            return EmptyViewHolder(itemView)
        }
    }
}
