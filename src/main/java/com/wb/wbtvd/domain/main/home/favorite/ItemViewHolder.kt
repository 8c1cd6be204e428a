/*
 * Binds one favorite Title into an inflated row view for a RecyclerView list. create builds the
 * holder, and bind then names the image view for transitions, sends clicks and long-clicks to the
 * caller's lambdas along with that image view, and loads artwork with Glide. The isDevicePhone
 * resource flag picks the artwork: phones load only the portrait thumbnail with center crop, and
 * other devices take the first non-null URL from a fixed fallback order.
 */
package com.wb.wbtvd.domain.main.home.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeOtherItemBinding
import com.wb.wbtvd.extension.CacheFriendlyGlideUrl
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.toGlideUrl

class ItemViewHolder(val binding: ItemHomeOtherItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are reassigned on every call, so a recycled holder never keeps the click handlers
     * of the title it showed before.
     */
    fun bind(
        title: Title,
        onItemClickListener: (view: View) -> Unit,
        onLongItemClickListener: (view: View) -> Unit
    ): Unit = with(binding.root.context) {
        binding.apply {

            // Both parts of the name use title.id, so id 42 gives "home-other-42-42"; names stay
            // distinct only as long as title ids are.
            ViewCompat.setTransitionName(
                image,
                "home-other-${title.id}-${title.id}"
            )

            root.setOnClickListener {
                root.blockDoubleClick()
                onItemClickListener(image)
            }

            root.setOnLongClickListener {
                root.blockDoubleClick()
                onLongItemClickListener(image)
                // Returning true marks the long press as consumed, so the click listener does not
                // also run when the finger lifts.
                true
            }

            // Phones show the portrait thumbnail; other devices fall back through the available images
            if (resources.getBoolean(R.bool.isDevicePhone)) {
                Glide.with(root.context)
                    .load(
                        title.defaultImagePortraitThumbnailUrl?.toGlideUrl()
                    )
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_wbd_play_logo)
                            .centerCrop()
                    )
                    .into(image)
            } else {
                // Takes the first non-null URL in the order portrait thumbnail, portrait preview,
                // title-treatment large preview, title-treatment thumbnail; if all are null,
                // localRequest stays null.
                var localRequest: CacheFriendlyGlideUrl? = null
                if (title.defaultImagePortraitThumbnailUrl != null) {
                    title.defaultImagePortraitThumbnailUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                } else if (title.defaultImagePortraitPreviewUrl != null) {
                    title.defaultImagePortraitPreviewUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                } else if (title.defaultImageTitleTreatmentLargePreviewUrl != null) {
                    title.defaultImageTitleTreatmentLargePreviewUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                } else {
                    title.defaultImageTitleTreatmentThumbnailUrl?.let { url ->
                        localRequest = url.toGlideUrl()
                    }
                }
                // This branch applies no centerCrop, so scaling follows the image view's own
                // setup; a null localRequest leaves the placeholder drawable showing.
                val glide = Glide.with(root.context)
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
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the holder's view itself.
         */
        fun create(parent: ViewGroup) =
            ItemViewHolder(
                ItemHomeOtherItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }
}
