/*
 * Binds a PublishListItemDisplayName into an app-section row view for a RecyclerView. create
 * builds the holder, and bind names the image view for transitions, forwards clicks with that
 * image view, and loads artwork through the RequestManager the caller supplies. On phones the main
 * imageUrl is loaded with center crop; on other devices the first non-null URL from a fixed
 * fallback order is loaded.
 */
package com.wb.wbtvd.domain.main.home.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeOtherAppsectionBinding
import com.wb.wbtvd.extension.CacheFriendlyGlideUrl
import com.wb.wbtvd.extension.toGlideUrl

class AppSectionViewHolder(val binding: ItemHomeOtherAppsectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Uses the caller's RequestManager rather than creating one per bind, so image loads follow
     * whatever lifecycle the caller tied that manager to.
     */
    fun bind(
        glide: RequestManager,
        item: PublishListItemDisplayName,
        onItemClickListener: (view: View) -> Unit
    ): Unit = with(binding.root.context) {
        binding.apply {

            // Combines list id and asset id, so list 7 with asset 42 gives "home-other-7-42", and
            // the same asset in two lists gets two different names.
            ViewCompat.setTransitionName(
                image,
                "home-other-${item.publishListId}-${item.assetId}"
            )

            root.setOnClickListener {
                onItemClickListener(image)
            }

            // Phones show the main image; other devices fall back through the available images
            if (resources.getBoolean(R.bool.isDevicePhone)) {
                glide
                    .load(
                        item.imageUrl?.toGlideUrl()
                    )
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_wbd_play_logo)
                            .centerCrop()
                    )
                    .into(image)
            } else {
                // Takes the first non-null URL in the order preview, large preview, large
                // thumbnail, thumbnail; if all are null, localRequest stays null.
                var localRequest: CacheFriendlyGlideUrl? = null
                if (item.imagePreviewUrl != null) {
                    item.imagePreviewUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                } else if (item.imageLargePreviewUrl != null) {
                    item.imageLargePreviewUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                } else if (item.imageLargeThumbnailUrl != null) {
                    item.imageLargeThumbnailUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                } else {
                    item.imageThumbnailUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                }
                // A null localRequest leaves the placeholder drawable in the image view.
                glide.load(localRequest)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_wbd_play_logo)
                    )
                    .into(image)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup) =
            AppSectionViewHolder(
                ItemHomeOtherAppsectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }
}
