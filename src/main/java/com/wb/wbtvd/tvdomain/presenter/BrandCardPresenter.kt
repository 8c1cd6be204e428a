/*
 * Binds Brand items to cards that show the brand's logo, and falls back to the brand's name when
 * the logo fails to load. onCreateView inflates the card layout. onBindViewHolder makes the logo
 * visible, hides the name and starts a Glide load whose failure callback calls showBrandTitle. The
 * view fields are shared by every card this presenter serves and are reassigned on each create,
 * bind and failure, so they only point at the card handled most recently.
 */
package com.wb.wbtvd.tvdomain.presenter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.wb.brainiac.model.Brand
import com.wb.wbtvd.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

class BrandCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    /**
     * One presenter instance serves many cards, so these fields refer to whichever card last set
     * them.
     */
    private lateinit var brandImage: ImageView
    private lateinit var brandTitle: TextView

    override fun onBindViewHolder(item: Any, cardView: BaseCardView) {

        if(item is Brand) {
            // The !! makes binding throw if the inflated layout lacks either id.
            brandImage = cardView.findViewById<ImageView>(R.id.brandImage)!!
            brandTitle = cardView.findViewById<TextView>(R.id.brandTitle)!!
            // A recycled card may still show the previous brand's name instead of its logo.
            brandImage.setVisibility(View.VISIBLE)
            brandTitle.setVisibility(View.INVISIBLE)
            Glide.with(context)
                .load(item.logoSourceUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {
                    // Without a logo, the brand's name is shown instead
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        showBrandTitle(item, cardView)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                })
                .into(brandImage)
        }
    }

    /**
     * Looks the views up again from the given cardView, because by the time a load fails the
     * shared fields may point at another card.
     */
    private fun showBrandTitle(item: Brand, cardView: BaseCardView) {

        brandImage = cardView.findViewById<ImageView>(R.id.brandImage)!!
        brandTitle = cardView.findViewById<TextView>(R.id.brandTitle)!!

        // INVISIBLE rather than GONE keeps each view's space, so swapping logo and name does not
        // resize the card.
        brandImage.setVisibility(View.INVISIBLE)
        brandTitle.setVisibility(View.VISIBLE)
        brandTitle.setText(item.name)
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(): BaseCardView {
        return BaseCardView(context, null, R.style.BaseCard).apply {
            isFocusable = true
            addView(LayoutInflater.from(context).inflate(R.layout.item_home_brand_item, null))
        }.also {
            // These assignments are replaced again as soon as any card is bound.
            brandImage = it.findViewById<ImageView>(R.id.brandImage)!!
            brandTitle = it.findViewById<TextView>(R.id.brandTitle)!!
        }
    }
}
