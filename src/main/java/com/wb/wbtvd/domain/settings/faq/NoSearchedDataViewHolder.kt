/*
 * Holds the row shown when a FAQ search has no results. create inflates the layout against the
 * parent without attaching it, so RecyclerView can add it itself. There is no bind step.
 */
package com.wb.wbtvd.domain.settings.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class NoSearchedDataViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): NoSearchedDataViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_settings_faq_no_searcheddata, parent, false)

            return NoSearchedDataViewHolder(view)
        }
    }
}
