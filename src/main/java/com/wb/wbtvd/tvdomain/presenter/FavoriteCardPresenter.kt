/*
 * Binds favorites-row cards. A Title becomes a poster card, false swaps in an empty-state message,
 * and true turns the card into a view-all tile. Every card starts with the home item layout from
 * onCreateView. When the empty state replaces it, its root is tagged with ItemNoValueBinding's
 * class, so the next bind can spot it and restore the home layout before binding.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import com.wb.brainiac.model.Title
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemHomeOtherItemBinding
import com.wb.wbtvd.databinding.ItemNoValueBinding
import com.wb.wbtvd.extension.addImage
import com.wb.wbtvd.extension.toGlideUrl
import app.resources.StringIds

class FavoriteCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    override fun onBindViewHolder(item: Any, cardView: BaseCardView) {
        // A recycled card may still hold the empty-state view, while the bind below expects the
        // home item views, so those are restored first.
        if (cardView.getChildAt(0)?.tag == ItemNoValueBinding::class.java) {
            cardView.removeAllViews()
            cardView.addView(ItemHomeOtherItemBinding.inflate(LayoutInflater.from(context)).root)
        }
        with(ItemHomeOtherItemBinding.bind(cardView.getChildAt(0))) {
            when (item) {
                is Title -> {
                    image.visibility = View.VISIBLE
                    viewAll.visibility = View.GONE
                    favIcon.visibility = View.VISIBLE
                    // Takes the first non-null of portrait thumbnail, portrait preview, large
                    // title treatment preview and title treatment thumbnail; imageUrl is null only
                    // when all four are null.
                    val imageUrl = (if (item.defaultImagePortraitThumbnailUrl != null) {
                        item.defaultImagePortraitThumbnailUrl
                    } else if (item.defaultImagePortraitPreviewUrl != null) {
                        item.defaultImagePortraitPreviewUrl
                    } else if (item.defaultImageTitleTreatmentLargePreviewUrl != null) {
                        item.defaultImageTitleTreatmentLargePreviewUrl
                    } else {
                        item.defaultImageTitleTreatmentThumbnailUrl
                    })?.run {
                        toGlideUrl()
                    }

                    loadImage(
                        displayName = autosizeDisplayName,
                        imageView = image,
                        imageUrl = imageUrl
                    )

                    // With no URL at all, the display name is drawn as text instead of the poster.
                    if (imageUrl == null) {
                        autoSizeText(item.displayName, autosizeDisplayName, image)
                    }
                }
            }

            // An item matches at most one of the two when blocks; an item of any other type leaves
            // the card as the previous bind left it.
            when (item) {
                is Boolean -> {
                    // The views bound earlier in this call are removed here; the tag set below is
                    // what lets the next bind bring the normal layout back.
                    if (!item) {
                        with(ItemNoValueBinding.inflate(LayoutInflater.from(context))) {
                            root.tag = ItemNoValueBinding::class.java
                            cardView.removeAllViews()
                            cardView.addView(root)

                            noDataLabel.setText(StringIds.noFavoritesMessage)
                            // The marker text and the heart drawable, sized by heartSize on both
                            // sides, are passed to addImage.
                            noDataLabel.addImage(
                                atText = "(Heart)",
                                imgSrc = ResourceIds.drawable.ic_favorite_border_white,
                                imgWidth = context.resources.getDimensionPixelOffset(ResourceIds.dimen.heartSize),
                                imgHeight = context.resources.getDimensionPixelOffset(ResourceIds.dimen.heartSize)
                            )
                        }
                    } else {
                        // Clears any poster left on a reused card before the view-all tile is
                        // shown.
                        image.setImageBitmap(null)
                        image.visibility = View.INVISIBLE
                        viewAll.visibility = View.VISIBLE
                        favIcon.visibility = View.GONE
                    }
                }

            }
        }
    }

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, ResourceIds.style.BaseCard)
        val binding = ItemHomeOtherItemBinding.inflate(LayoutInflater.from(context))

        cardView.isFocusable = true
        cardView.addView(binding.root)

        return cardView
    }

}
