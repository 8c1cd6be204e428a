/*
 * Binds an EventTitle to a leanback card that shows a Glide-loaded portrait image, with a
 * logo-and-title overlay as the fallback. onCreateViewHolder wraps the brand title layout in a
 * focusable BaseCardView and a BrandTitleViewHolder, which looks up its four child views once.
 * onBindViewHolder fills both text views, starts the image load and, on a holder's first bind,
 * sizes the image from cardWidth. The Glide callbacks then use showGenericStyle to show or hide
 * the overlay depending on how the load ends.
 */
package com.wb.wbtvd.tvdomain.presenter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.wb.brainiac.model.EventTitle
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.extension.toGlideUrl
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

class BrandTitleCardPresenter(val context: Context, val cardWidth: Int) : Presenter() {

    /**
     * The holder must be a BrandTitleViewHolder; null or any other type makes the cast throw.
     */
    private fun showGenericStyle(show: Boolean, viewHolder: Presenter.ViewHolder?) {
        with(viewHolder as BrandTitleViewHolder) {
            thumbnailLogo.visibility = if (show) View.VISIBLE else View.GONE
            thumbnailTitle.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        // required to be overridden
    }

    /**
     * item must be an EventTitle; a missing title or name puts an empty string in both text views.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        with(viewHolder as BrandTitleViewHolder) {
            val eventTitle = item as EventTitle
            val displayName = eventTitle.title?.name ?: ""
            titleName.text = displayName
            thumbnailTitle.text = displayName

            Glide.with(context)
                .load(eventTitle.title?.defaultImagePortraitPreviewUrl?.toGlideUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide carry on with its usual failure handling once the
                    // overlay is visible.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        showGenericStyle(true, viewHolder)

                        return false
                    }

                    // Returning false lets Glide set the drawable into brandImage as usual.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        showGenericStyle(false, viewHolder)
                        return false
                    }
                })
                .into(brandImage)

            // Size the image once per view holder
            if (!initialized) {
                (brandImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = cardWidth
                    // Zero height lets dimensionRatio derive the height from the width: a
                    // cardWidth of 220 gives a 220 by 320 image.
                    height = 0
                    dimensionRatio = "11:16"
                }.also {
                    brandImage.layoutParams = it
                }
                initialized = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val cardView = BaseCardView(context, null, ResourceIds.style.BaseCard)
        cardView.isFocusable = true
        cardView.addView(
            LayoutInflater.from(cardView.context).inflate(ResourceIds.layout.item_brand_title_item, null)
        )

        return BrandTitleViewHolder(cardView)
    }

    inner class BrandTitleViewHolder(itemView: BaseCardView):
        Presenter.ViewHolder(itemView) {
        var initialized = false
        var brandImage: ImageView
        var thumbnailLogo: ImageView
        var thumbnailTitle: TextView
        var titleName: TextView

        init {
            // Because of !!, the layout must contain all four ids or creating the holder throws.
            brandImage = itemView.findViewById<ImageView>(ResourceIds.id.brandImage)!!
            thumbnailLogo = itemView.findViewById<ImageView>(ResourceIds.id.thumbnailLogo)!!
            thumbnailTitle = itemView.findViewById<TextView>(ResourceIds.id.thumbnailTitle)!!
            titleName = itemView.findViewById<TextView>(ResourceIds.id.titleName)!!
        }
    }
}
