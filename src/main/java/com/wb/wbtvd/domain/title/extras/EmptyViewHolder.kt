/*
 * Inflates the item_empty layout and wraps its root view in a RecyclerView holder that binds no
 * data.
 */
package com.wb.wbtvd.domain.title.extras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

internal class EmptyViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {

            // attachToRoot is false because RecyclerView attaches the row view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_empty, parent, false)

            return EmptyViewHolder(
                containerView = view
            )
        }
    }

}
