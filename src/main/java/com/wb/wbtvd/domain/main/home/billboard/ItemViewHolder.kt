/*
 * Binds one display-name item into a billboard row: title, plain-text subtitle, Glide image,
 * button label and an optional lock icon. Two resource booleans pick the image source. It is
 * either imageUrl with a transformation, or the first non-null of four preview and thumbnail URLs.
 * The button label comes from targetType, and for assets from resolveVideoContentType. The row and
 * the button share one click path, which first calls blockDoubleClick on both views. The nested
 * BillboardItemDescription pulls a title and subtitle out of two fixed HTML shapes.
 */
package com.wb.wbtvd.domain.main.home.billboard

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Video
import app.resources.StringIds
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.wb.wbtvd.R.bool
import com.wb.wbtvd.R.drawable
import com.wb.wbtvd.databinding.ItemHomeBillboardItemBinding
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.utils.ImageGlideTransformation

class ItemViewHolder(val binding: ItemHomeBillboardItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call resets the listeners, title, image and button text. The subtitle and the lock icon
     * change only when descriptionHtml or mfaRequired is non-null.
     */
    @SuppressLint("SetTextI18n")
    fun bind(glide: RequestManager, item: PublishListItemDisplayName, onItemClickListener: () -> Unit) {
        binding.run {
            // Both views are blocked before the callback runs, so a tap on either one guards the
            // other as well.
            root.setOnClickListener {
                root.blockDoubleClick()
                billboardButton.blockDoubleClick()
                onItemClickListener()
            }
            title.setText(item.displayName)
            item.descriptionHtml?.let {
                // The HTML is turned into plain text, then double newlines become single and the
                // ends are trimmed. For example, "A\n\nB\n" gives "A\nB". The replace runs in one
                // pass, so "\n\n\n\n" collapses only to "\n\n".
                subtitle.setText(Html.fromHtml(it).toString().replace("\n\n", "\n").trim())
            }

            val isTablet = root.context.resources.getBoolean(bool.isDevicePhone)
            val isLandscape = root.context.resources.getBoolean(bool.isPhoneLandscape)

            // This branch runs only when isDevicePhone is true and isPhoneLandscape is false.
            // Every other combination takes the preview-URL branch, which has a cross-fade but no
            // transformation.
            if (isTablet && !isLandscape) {
                glide.load(item.imageUrl?.run { toGlideUrl() })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions().transform(ImageGlideTransformation())
                    )
                    .into(image)

            } else {
                // Prefer the preview image, then the larger variants, then the thumbnail
                val glideUrl = when {
                    // When all four URLs are null, glideUrl is null and Glide gets a null model.
                    item.imagePreviewUrl != null -> item.imagePreviewUrl?.run { toGlideUrl() }

                    item.imageLargePreviewUrl != null -> item.imageLargePreviewUrl?.run { toGlideUrl() }

                    item.imageLargeThumbnailUrl != null -> item.imageLargeThumbnailUrl?.run { toGlideUrl() }

                    else -> item.imageThumbnailUrl?.run { toGlideUrl() }
                }

                glide.load(glideUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)

            }

            // TITLE, EXTERNAL_WEB_PAGE and every other target type get the same billboard label.
            // Only ASSET takes its text from the video content type.
            val billboardText: CharSequence = when (item.targetType) {
                PublishListItemDisplayName.TargetTypeEnum.TITLE,
                PublishListItemDisplayName.TargetTypeEnum.EXTERNAL_WEB_PAGE -> root.context.getText(
                    StringIds.billboard_button_label
                )
                PublishListItemDisplayName.TargetTypeEnum.ASSET -> {
                    resolveVideoContentType(item)
                }
                else -> root.context.getText(StringIds.billboard_button_label)
            }

            billboardButton.text = billboardText
            billboardButton.setOnClickListener {
                root.blockDoubleClick()
                billboardButton.blockDoubleClick()
                onItemClickListener()
            }

            // A null mfaRequired leaves the button's compound drawables as they were. True puts
            // the lock at the start (left), and false clears all four slots, since 0 means no
            // drawable.
            item.mfaRequired?.run {
                if (this) {
                    billboardButton.setCompoundDrawablesWithIntrinsicBounds(
                        drawable.ic_lock_billboard,
                        0,
                        0,
                        0
                    )
                } else {
                    billboardButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Ten promo-like content types share the promo label. FULL_EPISODE, FULL_PROGRAM, FEATURE and
     * TRAILER each get their own label, and a null or unlisted type falls to the default label.
     */
    private fun resolveVideoContentType(item: PublishListItemDisplayName): CharSequence {
        when (item.videoContentType) {
            Video.ContentTypeEnum.FULL_EPISODE -> return  binding.root.context.getText(StringIds.content_type_full_episode)

            Video.ContentTypeEnum.FULL_PROGRAM -> return binding.root.context.getText(StringIds.content_type_full_program)

            Video.ContentTypeEnum.FEATURE -> return binding.root.context.getText(StringIds.content_type_feature)

            Video.ContentTypeEnum.SERIES_LAUNCH_PROMO, Video.ContentTypeEnum.SEASON_LAUNCH_PROMO,
            Video.ContentTypeEnum.MID_SEASON_PROMO, Video.ContentTypeEnum.EPISODIC_PROMO,
            Video.ContentTypeEnum.GENERIC_PROMO, Video.ContentTypeEnum.NEXT_ON,
            Video.ContentTypeEnum.RECAP, Video.ContentTypeEnum.TV_SPOT,
            Video.ContentTypeEnum.SNEAK_PEEK, Video.ContentTypeEnum.TEASER ->
                return binding.root.context.getText(StringIds.content_type_promo)
            Video.ContentTypeEnum.TRAILER -> return binding.root.context.getText(StringIds.content_type_trailer)
            else -> return  binding.root.context.getText(StringIds.content_type_default)
        }
    }
    
    /**
     * A parsed pair of title and subtitle strings taken from description HTML.
     */
    class BillboardItemDescription(val title: String, val subtitle: String) {
        companion object {

            /**
             * Tries RegexFormat1 first and RegexFormat2 only if the first finds no match. It
             * returns null when neither matches. For example, "<h1>Show</h1>\n<p>New season</p>"
             * gives title "Show" and subtitle "New season".
             */
            fun fromHtml(html: String): BillboardItemDescription? {
                return lazy {
                    RegexFormat1.find(html)?.destructured?.let { (title, subtitle) ->
                        BillboardItemDescription(title, subtitle)
                    }
                }.value ?: let {
                    lazy {
                        RegexFormat2.find(html)?.destructured?.let { (title, subtitle) ->
                            BillboardItemDescription(title, subtitle)
                        }
                    }.value
                }
            }

            /**
             * The escaped \n matches exactly one newline between the closing h1 and the opening
             * tag. Since . excludes line breaks, a multi-line title or subtitle does not match.
             * The lazy quantifiers stop at the first closing tag.
             */
            private val RegexFormat1 = "<h1>(.+?)</h1>\\n<p>(.+?)</p>".toRegex()

            /**
             * Same shape as RegexFormat1, but the subtitle sits in a div instead of a p.
             */
            private val RegexFormat2 = "<h1>(.+?)</h1>\\n<div>(.+?)</div>".toRegex()
        }
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemHomeBillboardItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }
    }
}
