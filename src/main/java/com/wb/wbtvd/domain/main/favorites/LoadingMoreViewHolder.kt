/*
 * Wraps an inflated item_main_favorites_loadingmore view as a RecyclerView row holder.
 */
package com.wb.wbtvd.domain.main.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R

class LoadingMoreViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(parent: ViewGroup): LoadingMoreViewHolder {
            // attachToRoot is false because RecyclerView adds the returned view itself, while
            // passing the parent still applies its layout params.
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_main_favorites_loadingmore,
                parent,
                false
            )
            return LoadingMoreViewHolder(view)
        }
    }
}
