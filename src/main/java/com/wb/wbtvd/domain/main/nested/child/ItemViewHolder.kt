/*
 * Shows one child card with an image, auto-sized description text and a favorite icon. bind sets a
 * transition name and the click listeners, chooses an image URL by device type, loads the image
 * and only then sizes the text. Both click and long click report the image view, not the card.
 */
package com.wb.wbtvd.domain.main.nested.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemNestedChildItemBinding
import com.wb.wbtvd.extension.autoSizeText
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.formatHtmlText
import com.wb.wbtvd.extension.loadImage
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.toGlideUrl

class ItemViewHolder(val binding: ItemNestedChildItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        glide: RequestManager,
        item: PublishListItemDisplayName,
        onItemClickListener: (View) -> Unit,
        onLongItemClickListener: (View) -> Unit
    ) {
        // This gives a name unique per list and asset. For example, list 5 and asset 9 give
        // "nested-child-5-9", so a shared-element transition can match this image.
        binding.image.transitionName = "nested-child-" + item.publishListId + "-" + item.assetId
        binding.root.setOnClickListener {
            it.blockDoubleClick()
            // The image view is passed on so the receiver can use it as the transition source.
            onItemClickListener.invoke(binding.image)
        }
        binding.root.setOnLongClickListener {
            it.blockDoubleClick()
            onLongItemClickListener.invoke(binding.image)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return@setOnLongClickListener true
        }

        val isDevicePhone = binding.root.context.resources.getBoolean(R.bool.isDevicePhone);
        // Phones use the regular image, other devices prefer the largest available preview
        val imageUrl = when {
            isDevicePhone -> item.imageUrl?.toGlideUrl()
            // Off phones, the first non-null URL wins in this order: preview, large preview, large
            // thumbnail, thumbnail. On phones, a null imageUrl stays null with no fallback.
            item.imagePreviewUrl != null -> item.imagePreviewUrl?.toGlideUrl()
            item.imageLargePreviewUrl != null -> item.imageLargePreviewUrl?.toGlideUrl()
            item.imageLargeThumbnailUrl != null -> item.imageLargeThumbnailUrl?.toGlideUrl()
            else -> item.imageThumbnailUrl?.toGlideUrl()
        }

        loadImage(binding.autosizeDisplayName, binding.image, imageUrl) {
            // Text sizing runs inside the load callback, so it works with the image as loaded.
            autoSizeText(item.descriptionHtml.formatHtmlText(), binding.autosizeDisplayName, binding.image)
        }
        if (item.isFavorite) {
            // The icon animates in over 250 ms.
            binding.favIcon.scaleIn(250L)
        } else {
            // Recycled holders need the icon hidden explicitly when the item is not a favorite.
            binding.favIcon.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = ItemNestedChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
    }
}
