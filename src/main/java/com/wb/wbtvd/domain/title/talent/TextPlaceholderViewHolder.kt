/*
 * Creates row holders for placeholder items by inflating item_title_talent_textplaceholder against
 * the parent. Passing false leaves attaching the view to RecyclerView, while the parent still
 * supplies the layout params.
 */
package com.wb.wbtvd.domain.title.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

internal class TextPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): TextPlaceholderViewHolder {

            val from = LayoutInflater.from(parent.context)

            val view = from.inflate(
                R.layout.item_title_talent_textplaceholder,
                parent, false
            )

            return TextPlaceholderViewHolder(view)
        }
    }
}
