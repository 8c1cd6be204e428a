/*
 * Inflates the same item_title_talent_photo layout that PhotoViewHolder uses but never binds data,
 * so the slot shows only that layout's defaults.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class PhotoPlaceholderViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): PhotoPlaceholderViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_title_talent_photo, parent, false)
            return PhotoPlaceholderViewHolder(view)
        }
    }
}
