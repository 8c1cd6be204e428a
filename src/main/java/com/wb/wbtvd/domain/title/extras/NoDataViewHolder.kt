/*
 * Inflates the extras no-data layout into a bare RecyclerView holder; it binds no data, so create
 * is the only setup it needs.
 */
package com.wb.wbtvd.domain.title.extras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

internal class NoDataViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val item: View = inflater.inflate(R.layout.item_title_extras_nodata, parent, false)!!

            return NoDataViewHolder(item)
        }
    }
}
