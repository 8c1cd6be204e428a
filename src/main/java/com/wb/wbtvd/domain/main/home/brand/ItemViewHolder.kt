/*
 * Shows one brand row as a logo loaded with Glide and falls back to the brand name text when
 * loading fails. The adapter calls create to inflate the row and then bind on each (re)use. Bind
 * sets the click handler, resets both views to logo mode and starts the load. A failed load then
 * switches the row to title mode through its listener.
 */
package com.wb.wbtvd.domain.main.home.brand

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wb.brainiac.model.Brand
import com.wb.wbtvd.databinding.ItemHomeBrandItemBinding
import com.wb.wbtvd.extension.blockDoubleClick

class ItemViewHolder(val binding: ItemHomeBrandItemBinding) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
        
        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = ItemHomeBrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding = binding)
        }
    }
    
    // Falls back to the brand name when the logo cannot be loaded
    private fun showBrandTitle(item: Brand) {
        with(binding) {
            // INVISIBLE rather than GONE keeps the image's layout space, so the row size does not
            // change when the title replaces it.
            brandImage.visibility = View.INVISIBLE
            brandTitle.visibility = View.VISIBLE
            brandTitle.text = item.name
        }
    }
    
    fun bind(glide: RequestManager, item: Brand, onClickListener: () -> Unit) {
        binding.root.setOnClickListener {
            binding.root.blockDoubleClick()
            onClickListener()
        }
        
        // Holders are recycled, so a row left in title mode by an earlier failed load must be put
        // back into logo mode before each new load.
        binding.brandImage.visibility = View.VISIBLE
        binding.brandTitle.visibility = View.GONE
        glide.load(item.logoSourceUrl).transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    showBrandTitle(item)
                    // Returning false lets Glide still run its normal failure handling on the
                    // target after the title is shown.
                    return false
                }
                
                // Returning false lets Glide place the drawable into brandImage with the
                // cross-fade.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
            }).into(binding.brandImage)
    }
}
