/*
 * Wraps an inflated empty item layout in a RecyclerView view holder; the companion factory builds
 * it for a parent list.
 */
package com.wb.wbtvd.domain.title.promos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        /**
         * The parent supplies context and layout params, but the view is not attached, because
         * RecyclerView adds it itself.
         */
        fun create(parent: ViewGroup): EmptyViewHolder {
            return EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
            )
        }
    }
}
