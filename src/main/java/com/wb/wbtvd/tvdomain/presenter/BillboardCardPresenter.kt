/*
 * Binds a publish-list item to a full-width billboard card with a title, plain-text description,
 * image and action button. The layout is inflated once per card in onCreateView and bound again on
 * each onBindViewHolder. The image falls back through four URL fields in a fixed order. The button
 * label depends on the target type and, for assets, on the video content type. An MFA flag can add
 * a lock icon to the button.
 */
package com.wb.wbtvd.tvdomain.presenter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Video
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeBillboardItemBinding
import com.wb.wbtvd.extension.toGlideUrl
import app.resources.StringIds

class BillboardCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(item: Any, cardView: BaseCardView) {
        // onCreateView adds the inflated layout root as the card's only child, so child 0 is that
        // root.
        val cardViewBinding = ItemHomeBillboardItemBinding.bind(cardView.getChildAt(0))
        // Items of any other type leave the card exactly as its previous binding left it.
        if (item is PublishListItemDisplayName) {
            with(cardViewBinding) {
                title.text = item.displayName
                // fromHtml turns paragraphs into blank lines, and replace collapses each "\n\n"
                // pair without overlap. For example, "A\n\nB" becomes "A\nB", while three newlines
                // become two.
                subtitle.text = Html.fromHtml(item.descriptionHtml).toString().replace("\n\n", "\n").trim()
                // The URLs are tried in this order: preview, large preview, large thumbnail, then
                // thumbnail. If all four are null, imageUrl is null.
                val imageUrl = when {
                    item.imagePreviewUrl != null -> {
                        item.imagePreviewUrl?.toGlideUrl()
                    }
                    item.imageLargePreviewUrl != null -> {
                        item.imageLargePreviewUrl?.toGlideUrl()
                    }
                    item.imageLargeThumbnailUrl != null -> {
                        item.imageLargeThumbnailUrl?.toGlideUrl()
                    }
                    else -> {
                        item.imageThumbnailUrl?.toGlideUrl()
                    }
                }

                Glide.with(context).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(image)

                @Suppress("DEPRECATION")
                billboardButton.text = when (item.targetType) {
                    PublishListItemDisplayName.TargetTypeEnum.TITLE -> {
                        context.getText(StringIds.de_main_play)
                    }
                    PublishListItemDisplayName.TargetTypeEnum.ASSET -> {
                        resolveVideoContentType(item)
                    }
                    PublishListItemDisplayName.TargetTypeEnum.EXTERNAL_WEB_PAGE -> {
                        context.getText(StringIds.de_main_play)
                    }
                    else -> {
                        context.getText(StringIds.de_main_play)
                    }
                }

                billboardButton.setOnClickListener {
                }

                // A null flag changes nothing, so a recycled card keeps whichever icon its
                // previous binding set.
                when (item.mfaRequired) {
                    null -> {}
                    true -> {
                        billboardButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_lock_billboard, 0, 0, 0)
                    }
                    false -> {
                        billboardButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(): BaseCardView {
        val cardViewBinding = ItemHomeBillboardItemBinding.inflate(LayoutInflater.from(context))

        return BaseCardView(context, null, R.style.BaseCard).apply {
            addView(cardViewBinding.root)
        }
    }

    /**
     * Episodes, programs and features get their own labels, and trailers get theirs. Promo, recap,
     * spot, sneak-peek and teaser kinds share the video label. Any other kind, or none, gets the
     * generic watch label.
     */
    private fun resolveVideoContentType(item: PublishListItemDisplayName): CharSequence = when (item.videoContentType) {
        Video.ContentTypeEnum.FULL_EPISODE -> context.getText(StringIds.de_main_watch_episode)
        Video.ContentTypeEnum.FULL_PROGRAM -> context.getText(StringIds.de_main_watch_program)
        Video.ContentTypeEnum.FEATURE -> context.getText(StringIds.de_main_watch_movie)
        Video.ContentTypeEnum.SERIES_LAUNCH_PROMO,
        Video.ContentTypeEnum.SEASON_LAUNCH_PROMO,
        Video.ContentTypeEnum.MID_SEASON_PROMO,
        Video.ContentTypeEnum.EPISODIC_PROMO,
        Video.ContentTypeEnum.GENERIC_PROMO,
        Video.ContentTypeEnum.NEXT_ON,
        Video.ContentTypeEnum.RECAP,
        Video.ContentTypeEnum.TV_SPOT,
        Video.ContentTypeEnum.SNEAK_PEEK,
        Video.ContentTypeEnum.TEASER -> context.getText(StringIds.de_main_watch_video)
        Video.ContentTypeEnum.TRAILER -> context.getText(StringIds.de_main_watch_trailer)
        else -> context.getText(StringIds.de_main_watch)
    }
}
