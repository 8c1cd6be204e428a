/*
 * Binds one home-list asset into its layout: the image gets a transition name, click and
 * long-press callbacks are wired, an image URL is chosen by device type, the text is autosized
 * after loading, and the favorite marker is set. Holders come from create and are rebound for each
 * position, so bind must reset every state it sets.
 */
package com.wb.wbtvd.domain.main.home.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeOtherItemBinding
import com.wb.wbtvd.extension.autoSizeText
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.formatHtmlText
import com.wb.wbtvd.extension.loadImage
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.toGlideUrl

class ItemViewHolder(val binding: ItemHomeOtherItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        glide: RequestManager,
        item: PublishListItemDisplayName,
        onItemClickListener: (View) -> Unit,
        onLongPressListener: () -> Unit,
    ) {
        with(binding) {
            // The name joins list id and asset id, so the same asset in two lists gets two
            // different names.
            ViewCompat.setTransitionName(
                image,
                "home-other-${item.publishListId}-${item.assetId}"
            )

            // The callback receives the image view, which carries the transition name set above.
            root.setOnClickListener { root.blockDoubleClick(); onItemClickListener(image) }
            root.setOnLongClickListener { root.blockDoubleClick(); onLongPressListener(); true }

            // Phones always use imageUrl, even when it is null. Other devices take the first
            // non-null of preview, large preview, large thumbnail, then thumbnail. For example, if
            // preview is null and large preview is set, large preview is used.
            val url = when {
                root.context.resources.getBoolean(R.bool.isDevicePhone) -> item.imageUrl?.toGlideUrl()
                item.imagePreviewUrl != null -> item.imagePreviewUrl?.toGlideUrl()
                item.imageLargePreviewUrl != null -> item.imageLargePreviewUrl?.toGlideUrl()
                item.imageLargeThumbnailUrl != null -> item.imageLargeThumbnailUrl?.toGlideUrl()
                else -> item.imageThumbnailUrl?.toGlideUrl()
            }

            loadImage(autosizeDisplayName, image, url) {
                autoSizeText(
                    item.descriptionHtml.formatHtmlText(),
                    autosizeDisplayName,
                    image
                )
            }

            // The explicit GONE keeps a reused holder from still showing the previous item's icon.
            if (item.isFavorite) favIcon.scaleIn(250)
            else favIcon.visibility = View.GONE
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
        ) = ItemViewHolder(
            ItemHomeOtherItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

}
