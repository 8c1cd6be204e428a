/*
 * Fills one title card in the nested talent list with a poster loaded through Glide, up to three
 * optional text lines and a click handler on the card root. RecyclerView reuses holders, so each
 * text line is shown or hidden again on every bind, and values from a previously bound item do not
 * linger. The text views are reached with ?. because the binding exposes them as nullable, which
 * view binding does when a view is absent from some layout variant. A missing view is simply
 * skipped.
 */
package com.wb.wbtvd.domain.talent.child

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemTalentTitleListItemBinding
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.tvdomain.talent.TitleTalentModel

class ItemViewHolder(val binding: ItemTalentTitleListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * onItemClickListener receives the clicked root view, and the adapter wraps it so that it
     * reports the bound model instead.
     */
    fun bind(
        glide: RequestManager,
        item: TitleTalentModel,
        onItemClickListener: (View) -> Unit
    ) {
        with(binding) {
            item.let {
                val title = it.title
                val talentRole = it.talentRole
                val rootTitleWithChild = it.rootTitleWithChild
                // The poster falls back to rootTitleWithChild: if title is null or has no
                // thumbnail URL, the root's URL is used. If that is null too, Glide gets a null
                // model and shows the play-logo placeholder.
                if (title?.defaultImagePortraitThumbnailUrl == null) {
                    glide
                        .load(rootTitleWithChild?.defaultImagePortraitThumbnailUrl?.toGlideUrl())
                        .apply(
                            RequestOptions()
                                .placeholder(ResourceIds.drawable.ic_wbd_play_logo)
                        )
                        .centerCrop()
                        .into(image)
                } else {
                    glide
                        .load(title.defaultImagePortraitThumbnailUrl?.toGlideUrl())
                        .apply(
                            RequestOptions()
                                .placeholder(ResourceIds.drawable.ic_wbd_play_logo)
                        )
                        .centerCrop()
                        .into(image)
                }
                // Requests the image into the same view again with the same choice of URL, except
                // that the title's own URL is passed as is rather than through toGlideUrl.
                glide
                    .load(
                        if (title?.defaultImagePortraitThumbnailUrl == null)
                            rootTitleWithChild?.defaultImagePortraitThumbnailUrl?.toGlideUrl()
                        else
                            title.defaultImagePortraitThumbnailUrl
                    )
                    .apply(
                        RequestOptions()
                            .placeholder(ResourceIds.drawable.ic_wbd_play_logo)
                    )
                    .centerCrop()
                    .into(image)
                // TextUtils.isEmpty counts null as empty, so a null talentRole or a character name
                // of "" hides the line, while "Narrator" shows it.
                if (!TextUtils.isEmpty(talentRole?.characterNameInTitle)) {
                    talentDisplayName?.let { name ->
                        name.setVisibility(View.VISIBLE)
                        name.setText(talentRole?.characterNameInTitle)
                    }
                } else {
                    talentDisplayName?.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(talentRole?.parentTitleDisplayName)) {
                    talentTitleDisplayName?.let { displayName ->
                        displayName.setVisibility(View.VISIBLE)
                        displayName.setText(talentRole?.parentTitleDisplayName)
                    }
                } else {
                    talentTitleDisplayName?.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(talentRole?.fullRunningOrder)) {
                    talentTitleSeriesNumber?.let { seriesNumber ->
                        seriesNumber.setVisibility(View.VISIBLE)
                        seriesNumber.setText(talentRole?.fullRunningOrder)
                    }
                } else {
                    talentTitleSeriesNumber?.setVisibility(View.GONE)
                }
                // The listener is set on every bind, so a reused holder replaces the previous
                // item's listener.
                root.setOnClickListener {
                    onItemClickListener(it)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(
                ItemTalentTitleListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
