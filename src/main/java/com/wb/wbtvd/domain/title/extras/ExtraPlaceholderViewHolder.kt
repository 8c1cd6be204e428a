/*
 * Inflates the placeholder layout for an extras row and wraps its root view in a RecyclerView
 * holder that binds no data.
 */
package com.wb.wbtvd.domain.title.extras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

internal class ExtraPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): ExtraPlaceholderViewHolder {

            // Passing parent gives correct layout params, while false leaves attaching to
            // RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_title_extras_itemplaceholder, parent, false)

            return ExtraPlaceholderViewHolder(
                containerView = view
            )
        }
    }

}
