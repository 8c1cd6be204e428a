/*
 * Inflates item_empty without attaching it to the parent, since RecyclerView adds the view itself,
 * and has no bind step.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
