/*
 * Row holder that keeps its view binding public; create inflates ItemMainFavoritesNodataBinding
 * against the parent without attaching it, because RecyclerView attaches rows itself.
 */
package com.wb.wbtvd.domain.main.favorites

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.databinding.ItemMainFavoritesNodataBinding

class NoDataViewHolder(val binding: ItemMainFavoritesNodataBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): NoDataViewHolder {
            val binding = ItemMainFavoritesNodataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NoDataViewHolder(binding)
        }
    }
}
