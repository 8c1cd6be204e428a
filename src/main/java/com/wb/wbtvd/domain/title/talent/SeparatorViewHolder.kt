/*
 * Wraps the inflated separator row. It binds nothing, so every separator looks the same and create
 * is its only setup.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class SeparatorViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): SeparatorViewHolder {
            val containerView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_title_talent_separator, parent, false)
            return SeparatorViewHolder(containerView)
        }
    }

}
