/*
 * Holds the placeholder row shown when there is no data. create inflates it against the parent
 * without attaching it, leaving attachment to RecyclerView.
 */
package com.wb.wbtvd.domain.main.nested

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class NoDataViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            return NoDataViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_nested_nodata, parent, false),
            )
        }
    }
}
