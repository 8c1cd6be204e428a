/*
 * Holds the inflated placeholder row. It binds no data, so the row shows only what its layout
 * defines.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class SectionPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): SectionPlaceholderViewHolder {
            val containerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_title_talent_sectionplaceholder, parent, false)
            return SectionPlaceholderViewHolder(containerView)
        }

    }

}
