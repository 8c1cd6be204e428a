/*
 * Shows the titles a talent appears in as cards with a portrait thumbnail and up to three text
 * lines. onCreateView wraps the item_talent_title_list_item layout in a focusable BaseCardView
 * with fixed margins. onBindViewHolder acts only on TitleTalentModel items. It loads the title's
 * portrait thumbnail with Glide, or the root title's when the title has none. Then it shows or
 * hides the character name, parent title name and running order lines by whether each value is
 * empty.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wb.wbtvd.R
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.tvdomain.talent.TitleTalentModel

class TalentTitleCardPresenter(context: Context) :
    AbstractCardPresenter<BaseCardView>(context) {

    override fun onCreateView(): BaseCardView {

        val cardView = BaseCardView(
            context,
            null,
            R.style.SideInfoCardStyle
        ).apply {
            isFocusable = true
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // These are raw pixels, not dp: 25 left and right, 10 top and bottom. Their on-screen
            // size therefore changes with screen density.
            params.setMargins(25, 10, 25, 10);
            setLayoutParams(params)
            // Inflating with a null parent ignores the layout root's own layout_ attributes.
            addView(
                LayoutInflater.from(context).inflate(
                    R.layout.item_talent_title_list_item,
                    null
                )
            )
        }

        return cardView
    }

    /* Bind the talent title model to the card view */
    override fun onBindViewHolder(card: Any, cardView: BaseCardView) {

        // Items of any other type leave the card's views as they were.
        if (card is TitleTalentModel) {
            val title = card.title
            val talentRole = card.talentRole
            val rootTitleWithChild = card.rootTitleWithChild

            // The image view is required and throws if absent. The text views are read as
            // nullable, so a missing one is skipped by the ?. calls below.
            val thumbnailview = cardView.findViewById<ImageView>(R.id.image)!!
            // The character name goes to R.id.talentDisplayName and the parent title name to
            // R.id.talentTitleDisplayName.
            val talentTitleName = cardView.findViewById<TextView>(R.id.talentDisplayName)
            val talentDisplayName = cardView.findViewById<TextView>(R.id.talentTitleDisplayName)
            val talentSeriesNumber = cardView.findViewById<TextView>(R.id.talentTitleSeriesNumber)

            // If the root title has no URL either, Glide gets a null model and shows the
            // placeholder, since no fallback or error drawable is set.
            if (title?.defaultImagePortraitThumbnailUrl == null) {
                Glide.with(context)
                    .load(rootTitleWithChild?.defaultImagePortraitThumbnailUrl?.let {
                        it.toGlideUrl()
                    })
                    .apply(RequestOptions().placeholder(R.drawable.ic_wbd_play_logo))
                    .centerCrop()
                    .into(thumbnailview)
            } else {
                Glide.with(context)
                    .load(title?.defaultImagePortraitThumbnailUrl?.let {
                            it.toGlideUrl()
                        })
                    .apply(RequestOptions().placeholder(R.drawable.ic_wbd_play_logo))
                    .centerCrop()
                    .into(thumbnailview)
            }

            // TextUtils.isEmpty treats null as empty, so a null talentRole hides all three lines.
            if (!TextUtils.isEmpty(talentRole?.characterNameInTitle)) {
                talentTitleName?.visibility = View.VISIBLE
                talentTitleName?.text = talentRole?.characterNameInTitle
            } else {
                talentTitleName?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(talentRole?.parentTitleDisplayName)) {
                talentDisplayName?.visibility = View.VISIBLE
                talentDisplayName?.text = talentRole?.parentTitleDisplayName
            } else {
                talentDisplayName?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(talentRole?.fullRunningOrder)) {
                talentSeriesNumber?.visibility = View.VISIBLE
                talentSeriesNumber?.text = talentRole?.fullRunningOrder
            } else {
                talentSeriesNumber?.visibility = View.GONE
            }

        }
    }
}
