/*
 * Holds the item_title_feature_nodata layout as a list tile that binds no data. create inflates it
 * against the parent for layout params without attaching it, since RecyclerView adds holder views
 * itself.
 */
package com.wb.wbtvd.domain.title.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class NoDataViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            return NoDataViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_title_feature_nodata,
                            parent,
                            false
                    )
            )
        }
    }
}
