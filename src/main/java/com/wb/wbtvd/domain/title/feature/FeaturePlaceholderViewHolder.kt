/*
 * Holds the row shown while feature assets load. create inflates the placeholder layout without
 * attaching it to the parent, because RecyclerView attaches holder views itself.
 */
package com.wb.wbtvd.domain.title.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class FeaturePlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): FeaturePlaceholderViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_title_feature_itemplaceholder, parent, false)

            return FeaturePlaceholderViewHolder(view)
        }
    }
}
