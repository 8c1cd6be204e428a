/*
 * Inflates the section placeholder row layout and wraps it in a holder with no bind step, so the
 * row shows only the layout's static content.
 */
package com.wb.wbtvd.tvdomain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class TVSectionPlaceholderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): TVSectionPlaceholderViewHolder {
            // The parent is passed only so layout params resolve; RecyclerView attaches the row
            // itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tv_title_talent_sectionplaceholder, parent, false)

            return TVSectionPlaceholderViewHolder(view)
        }
    }
}
