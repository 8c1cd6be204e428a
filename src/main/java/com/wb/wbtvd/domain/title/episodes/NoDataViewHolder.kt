/*
 * Builds the view holder for the episode list's no-data row by inflating its layout; the holder
 * keeps the inflated view as containerView.
 */
package com.wb.wbtvd.domain.title.episodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class NoDataViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val containerView: View = containerView

    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_title_episodes_nodata,
                    parent,
                    false
                )

            return NoDataViewHolder(
                view
            )
        }
    }
}
