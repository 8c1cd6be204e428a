/*
 * Wraps a view inflated from the empty-item layout as a RecyclerView holder that binds no data;
 * create inflates it without attaching it to the parent.
 */
package com.wb.wbtvd.domain.main.nested

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class EmptyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val layout = R.layout.item_empty
            val inflater = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return EmptyViewHolder(inflater)
        }
    }

}
