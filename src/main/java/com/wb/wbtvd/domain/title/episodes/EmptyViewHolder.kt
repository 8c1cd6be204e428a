/*
 * Wraps the inflated item_empty layout in a RecyclerView holder with no binding logic; create
 * inflates it with the parent's layout params but without attaching it, since RecyclerView adds
 * the view itself.
 */
package com.wb.wbtvd.domain.title.episodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EmptyViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            return EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_empty,
                    parent,
                    false
                )
            )
        }
    }
}
