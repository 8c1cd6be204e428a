/*
 * Builds and binds the Watch Now poster cell. The companion creates a holder by inflating the item
 * layout into the parent without attaching it. For each item, bind copies the favorite flag into
 * the title and gives the image a transition name. It then routes clicks and long presses, with
 * the image view, to the adapter's lambdas. Finally it picks an image URL for Glide by device type
 * and shows or hides the favorite icon.
 */
package com.wb.wbtvd.domain.main.home.watchnow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeOtherItemBinding
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.toGlideUrl

class ItemViewHolder(val binding: ItemHomeOtherItemBinding):RecyclerView.ViewHolder(binding.root){

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(
                ItemHomeOtherItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The listeners receive the image view so callers can use it, for example as a shared-element
     * source matching the transition name set below.
     */
    fun bind(
        watchNowItem: WatchNowItem,
        onItemClickListener: (View) -> Unit,
        onLongItemClickListener: (View) -> Unit
    ) {
        val browseTitle = watchNowItem.browseTitle
        val title = watchNowItem.title

        // update the fav state in the asset itself
        title?.isFavorite = watchNowItem.isFavorite

        // Gives each cell a unique name, e.g. browse id 12 with a null title gives
        // "home-other-12-null".
        ViewCompat.setTransitionName(binding.image, "home-other-${browseTitle.id}-${title?.id}")

        binding.root.setOnClickListener {
            binding.root.blockDoubleClick()
            onItemClickListener(binding.image)
        }

        // Returning true consumes the long press, so a normal click does not also fire.
        binding.root.setOnLongClickListener {
            binding.root.blockDoubleClick()
            onLongItemClickListener(binding.image)
            true
        }

        // Phones load only the portrait thumbnail; other devices fall back through the chain
        // below.
        if (binding.root.context.resources.getBoolean(R.bool.isDevicePhone)) {

            Glide.with(binding.root.context)
                .load(title?.defaultImagePortraitThumbnailUrl?.toGlideUrl())
                .apply(RequestOptions().placeholder(R.drawable.ic_wbd_play_logo).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.image)

        } else {
            // Takes the first non-null URL in this order: portrait thumbnail, portrait preview,
            // large title treatment, then title treatment thumbnail, which may itself be null.
            val glideUrl = when {
                title?.defaultImagePortraitThumbnailUrl != null -> {
                    title.defaultImagePortraitThumbnailUrl?.toGlideUrl()
                }

                title?.defaultImagePortraitPreviewUrl != null -> {
                    title.defaultImagePortraitPreviewUrl?.toGlideUrl()
                }

                title?.defaultImageTitleTreatmentLargePreviewUrl != null -> {
                    title.defaultImageTitleTreatmentLargePreviewUrl?.toGlideUrl()
                }

                else -> {
                    title?.defaultImageTitleTreatmentThumbnailUrl?.toGlideUrl()
                }
            }

            Glide.with(binding.root.context)
                .load(glideUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_wbd_play_logo).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.image)
        }

        if (watchNowItem.isFavorite) {
            binding.favIcon.scaleIn(250)
        } else {
            // Hidden explicitly because recycled holders may still show the icon from an earlier
            // favorite item.
            binding.favIcon.visibility = View.GONE
        }
    }
}
