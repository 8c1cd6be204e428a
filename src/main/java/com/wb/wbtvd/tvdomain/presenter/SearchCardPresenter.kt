/*
 * Builds and binds leanback cards for search results, favorites and an empty-favorites
 * placeholder. onCreateView inflates the item layout into a BaseCardView. On its first call it
 * records the name view's original layout params and text size, and it keeps the first card
 * created so requestFocus can move focus there. onBindViewHolder picks a path by item type. Search
 * and favorite items go through loadCard, which sets name, thumbnail and favorite icon and then
 * calls loadImage and autoSizeText. The placeholder path reshapes the same views, so loadCard must
 * undo those changes on a recycled view.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTvSearchItemBinding
import com.wb.wbtvd.extension.CacheFriendlyGlideUrl
import com.wb.wbtvd.extension.scaleIn
import com.wb.wbtvd.extension.tint
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.tvdomain.favorites.FavoriteData
import com.wb.wbtvd.tvdomain.favorites.FavoriteNoData
import com.wb.wbtvd.tvdomain.search.SearchModel
import app.resources.StringIds

class SearchCardPresenter(context: Context, private val cardWidth: Int) : AbstractCardPresenter<BaseCardView>(context) {

    /**
     * onCreateView sets this only while it is null, so it stays pointed at the first card this
     * presenter built.
     */
    var firsItem: BaseCardView? =null

    // Name layout and text size as inflated, kept so a bound card can undo the placeholder look.
    private var nameLayoutParams: ConstraintLayout.LayoutParams? = null
    private var nameTextSizePx = 0F

    /**
     * Does nothing until onCreateView has run at least once.
     */
    fun requestFocus() {
        firsItem?.requestFocus()
    }

    override fun onCreateView(): BaseCardView {
        val itemBinding = ItemTvSearchItemBinding.inflate(
                LayoutInflater.from(context)
        )
        // Every card inflates the same layout, so one snapshot taken from the first card serves
        // all of them. The copy keeps later edits to a view's own params out of the snapshot.
        if (nameLayoutParams == null) {
            nameLayoutParams = ConstraintLayout.LayoutParams(itemBinding.displayName.layoutParams as ConstraintLayout.LayoutParams)
            // TextView.textSize returns pixels, which is why loadCard restores it with
            // COMPLEX_UNIT_PX.
            nameTextSizePx = itemBinding.displayName.textSize
        }
        val cardView = BaseCardView(context, null, R.style.BaseCard).apply {
            isFocusable = true
            addView(itemBinding.root)
        }
        if (firsItem == null) {
            firsItem = cardView
        }
        if (firsItem != null)
        if(firsItem!!.isFocused){

        }
        return cardView
    }

    override fun onBindViewHolder(card: Any, cardView: BaseCardView) {
        // Child 0 is the inflated root that onCreateView added to the card.
        val itemBinding: ItemTvSearchItemBinding = ItemTvSearchItemBinding.bind(cardView.getChildAt(0))
        if (card is SearchModel) {
            loadCard(card, false, itemBinding)
        } else if (card is FavoriteData) {
            // Favorites unwrap to their SearchModel and take the favorite path in loadCard.
            loadCard(card.searchModel, true, itemBinding)
        } else if (card is FavoriteNoData) {
            // The placeholder cannot be focused, its name fills the whole card, and the image and
            // icon are hidden. Each of these is reverted in loadCard.
            itemBinding.root.isFocusable = false
            itemBinding.displayName.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            itemBinding.displayName.text = context.getString(StringIds.noFavorites)
            // The textSize setter takes scaled pixels, unlike the pixel value restored in
            // loadCard.
            itemBinding.displayName.textSize = 20F
            itemBinding.image.visibility = View.GONE
            itemBinding.favIcon.visibility = View.GONE
        }
    }

    private fun loadCard(
            searchModel: SearchModel,
            isFavData: Boolean,
            itemBinding: ItemTvSearchItemBinding
    ) {
        var displayName: String? = null

        // Restores focusability, name layout and image, since this view may have been bound as
        // the no-favorites placeholder before.
        itemBinding.root.isFocusable = true
        // A fresh copy per bind keeps views from sharing one params object.
        nameLayoutParams?.let { itemBinding.displayName.layoutParams = ConstraintLayout.LayoutParams(it) }
        itemBinding.displayName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSizePx)
        itemBinding.image.visibility = View.VISIBLE
        // Portrait card: fixed width, height from the 11:16 ratio
        val imageLayoutParams = itemBinding.image.layoutParams as ConstraintLayout.LayoutParams
        imageLayoutParams.width = cardWidth
        // A height of 0 lets ConstraintLayout derive the height from the width and the ratio, e.g.
        // a cardWidth of 220 gives 220 × 16 / 11 = 320.
        imageLayoutParams.height = 0
        imageLayoutParams.dimensionRatio = "11:16"
        itemBinding.image.layoutParams = imageLayoutParams

        var thumbUrl: CacheFriendlyGlideUrl? = null
        // Favorite cards always show the icon. Search cards show it only when their title is a
        // favorite and hide it otherwise, so a reused view drops an old icon.
        if (isFavData) {
            val fav: Title? = searchModel.title
            itemBinding.favIcon.visibility = View.VISIBLE
            itemBinding.favIcon.tint(R.color.white)
            itemBinding.favIcon.scaleIn(500L)
            displayName = fav?.displayName
            // Favorites take name and thumbnail from title only. A null title leaves both null.
            thumbUrl = fav?.defaultImagePortraitThumbnailUrl?.let {
                it.toGlideUrl()
            }
        } else {
            val browseTitle = searchModel.browseTitle
            displayName = browseTitle?.displayName
            // The name comes from browseTitle only, while the thumbnail prefers title's portrait
            // URL and falls back to browseTitle's.
            thumbUrl =
                    (searchModel.title?.defaultImagePortraitThumbnailUrl
                            ?: searchModel.browseTitle?.defaultImagePortraitThumbnailUrl)?.toGlideUrl()

            // Comparing with true treats a null title or a null flag as not a favorite.
            if (searchModel.title?.isFavorite == true) {
                itemBinding.favIcon.visibility = View.VISIBLE
                itemBinding.favIcon.tint(R.color.white)
                itemBinding.favIcon.scaleIn(500L)
            } else {
                itemBinding.favIcon.visibility = View.GONE
            }
        }

        itemBinding.displayName.text = displayName
        loadImage(itemBinding.autosizeDisplayName, itemBinding.image, thumbUrl)

        // When there is no thumbnail URL, autoSizeText is also called with the name, the autosize
        // text view and the image.
        if (thumbUrl == null) {
            autoSizeText(displayName, itemBinding.autosizeDisplayName, itemBinding.image)
        }
    }
}
