/*
 * Holds the inflated brand row layout for placeholder rows and binds no data into it.
 */
package com.wb.wbtvd.domain.main.home.brand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class ItemPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    
    companion object {
        
        /**
         * Passes false for attachToRoot, so RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): ItemPlaceholderViewHolder =
            ItemPlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_brand_item, parent, false))
    }
}
