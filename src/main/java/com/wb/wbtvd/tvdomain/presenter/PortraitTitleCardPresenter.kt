/*
 * Binds three kinds of item onto one reusable card layout. PublishListItemDisplayName and
 * WatchNowItem become image cards with a favorite badge, and any Boolean turns the card into a
 * view-all tile. onCreateView wraps a freshly inflated layout in a focusable BaseCardView.
 * onBindViewHolder rebinds that first child each time, so each branch resets the visibility of
 * views that an earlier item may have changed.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.TvItemHomeOtherBinding
import com.wb.wbtvd.domain.main.home.watchnow.WatchNowItem
import com.wb.wbtvd.extension.formatHtmlText
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.tint
import com.wb.wbtvd.extension.toGlideUrl

class PortraitTitleCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    override fun onBindViewHolder(card: Any, cardView: BaseCardView) {
        with(TvItemHomeOtherBinding.bind(cardView.getChildAt(0))) {
            when (card) {
                is PublishListItemDisplayName -> {
                    image.visibility = View.VISIBLE
                    viewAll.visibility = View.GONE

                    // Order here is large preview, large thumbnail, preview, then thumbnail; the
                    // first non-null wins, and imageUrl is null only when all four are null.
                    val imageUrl = (if (card.imageLargePreviewUrl != null) {
                        card.imageLargePreviewUrl
                    } else if (card.imageLargeThumbnailUrl != null) {
                        card.imageLargeThumbnailUrl
                    } else if (card.imagePreviewUrl != null) {
                        card.imagePreviewUrl
                    } else {
                        card.imageThumbnailUrl
                    })?.run {
                        toGlideUrl()
                    }

                    // When loadImage calls the fallback lambda, the card's HTML description,
                    // formatted as text, goes to autoSizeText.
                    loadImage(
                        displayName = autosizeDisplayName,
                        fallback = {
                            autoSizeText(card.descriptionHtml.formatHtmlText(), autosizeDisplayName, image)
                        },
                        imageView = image,
                        imageUrl = imageUrl
                    )

                    // The GONE branch matters on reuse: without it, a holder that last showed a
                    // favorite would keep its badge.
                    if (card.isFavorite) {
                        favIcon.scaleIn(500L)
                    } else {
                        favIcon.visibility = View.GONE
                    }
                }
                is WatchNowItem -> {
                    image.visibility = View.VISIBLE
                    viewAll.visibility = View.GONE

                    // If title is null, every check fails and imageUrl ends up null.
                    val imageUrl = if (card.title?.defaultImagePortraitThumbnailUrl != null) {
                        card.title?.defaultImagePortraitThumbnailUrl
                    } else if (card.title?.defaultImagePortraitPreviewUrl != null) {
                        card.title?.defaultImagePortraitPreviewUrl
                    } else if (card.title?.defaultImageTitleTreatmentLargePreviewUrl != null) {
                        card.title?.defaultImageTitleTreatmentLargePreviewUrl
                    } else {
                        card.title?.defaultImageTitleTreatmentThumbnailUrl
                    }?.run {
                        toGlideUrl()
                    }

                    // Unlike the branch above, this loads through Glide directly, with the play
                    // logo as placeholder and center-crop scaling.
                    Glide.with(context).load(imageUrl).apply(
                        RequestOptions()
                            .placeholder(ResourceIds.drawable.ic_wbd_play_logo)
                            .centerCrop()
                        ).into(image)

                    if (card.isFavorite) {
                        favIcon.tint(ResourceIds.color.white)
                        favIcon.scaleIn(500L)
                    } else {
                        favIcon.visibility = View.GONE
                    }
                }
            }

            // Any Boolean, true or false, lands here, whereas FavoriteCardPresenter treats false
            // as its empty state.
            when (card) {
                is Boolean -> {
                    // Both calls clear the drawable, so no poster from an earlier item stays under
                    // the view-all view.
                    image.setImageBitmap(null)
                    image.setImageResource(0)

                    viewAll.visibility = View.VISIBLE
                    favIcon.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, ResourceIds.style.BaseCard)
        val binding = TvItemHomeOtherBinding.inflate(LayoutInflater.from(context))

        cardView.isFocusable = true
        cardView.addView(binding.root)

        return cardView
    }

}
