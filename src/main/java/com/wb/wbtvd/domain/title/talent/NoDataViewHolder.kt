/*
 * Inflates item_title_talent_nodata unattached for the talent list's no-data row and has no bind
 * step, so it shows the layout as defined.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class NoDataViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_title_talent_nodata, parent, false)
            return NoDataViewHolder(view)
        }
    }
}
