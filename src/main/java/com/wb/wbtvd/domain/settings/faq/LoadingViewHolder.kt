/*
 * Holds the loading row. create inflates item_settings_faq_loading using the parent for layout
 * params but leaves it unattached, since RecyclerView attaches the view itself.
 */
package com.wb.wbtvd.domain.settings.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class LoadingViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView)
{
    companion object {
        fun create(parent: ViewGroup) =
                LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings_faq_loading, parent, false))
    }
}
