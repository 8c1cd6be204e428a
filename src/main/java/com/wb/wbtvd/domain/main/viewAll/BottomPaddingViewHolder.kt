/*
 * Holds a row inflated from item_viewall_bottompadding and binds nothing; create inflates against
 * the parent without attaching, so RecyclerView adds the view itself.
 */
package com.wb.wbtvd.domain.main.viewAll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class BottomPaddingViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): BottomPaddingViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewall_bottompadding, parent, false)
            return BottomPaddingViewHolder(view)
        }
    }
}
