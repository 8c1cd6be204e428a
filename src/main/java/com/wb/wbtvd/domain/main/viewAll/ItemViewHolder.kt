/*
 * Binds one grid card for a BrowseTitle. It sizes the card once per holder, wires the click and
 * long-click callbacks, sets the name and loads the portrait thumbnail, and runs autoSizeText when
 * there is no thumbnail URL. It also shows or hides a favourite icon. Callers pass fresh callbacks
 * on every bind, because holders are recycled across items.
 */
package com.wb.wbtvd.domain.main.viewAll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.databinding.ItemViewallItemBinding
import com.wb.wbtvd.extension.autoSizeText
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.loadImage
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.utils.SizeUtils

class ItemViewHolder(
    val binding: ItemViewallItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = ItemViewallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
    }

    /**
     * Set after the first bind so the width calculation runs once per holder; a recycled holder
     * keeps the width it already applied.
     */
    private var widthSet = false

    fun bind(
        glide: RequestManager,
        item: BrowseTitle,
        title: Title?,
        onItemClickListener: () -> Unit,
        onItemLongClickListener: () -> Unit
    ) {
        with (binding) {
            if (!widthSet) {
                root.layoutParams.let { layoutParams ->
                    layoutParams as GridLayoutManager.LayoutParams
                    layoutParams.width = SizeUtils.calculateCardWidth(root)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    root.layoutParams = layoutParams
                }
                widthSet = true
            }
            // Listeners are replaced on every bind so a recycled holder calls the callbacks for
            // its current item, not a previous one.
            root.setOnClickListener {
                root.blockDoubleClick()
                onItemClickListener()
            }
            root.setOnLongClickListener {
                root.blockDoubleClick()
                onItemLongClickListener()
                // Returning true marks the long click as consumed, so no ordinary click fires
                // after it.
                true
            }
            displayName.text = item.displayName
            // Null when the item has no portrait thumbnail URL, in which case toGlideUrl is
            // skipped and the null still goes to loadImage.
            val imageUrl = item.defaultImagePortraitThumbnailUrl?.toGlideUrl()
            loadImage(
                autosizeDisplayName,
                image,
                imageUrl
            )
            // Only when no thumbnail URL exists does the name also go through autoSizeText with
            // autosizeDisplayName and image.
            if (imageUrl == null) {
                autoSizeText(
                    item.displayName,
                    autosizeDisplayName,
                    image
                )
            }

            //Favorites
            if (item.isFavorite) {
                // Visibility is set on both branches because a recycled holder would otherwise
                // keep the previous item's icon state.
                favIcon.scaleIn(250L)
            } else {
                favIcon.visibility = View.GONE
            }
        }
    }
}
