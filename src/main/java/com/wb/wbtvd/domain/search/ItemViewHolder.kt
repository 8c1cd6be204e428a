/*
 * Shows one search result card with its name, portrait thumbnail and favorite icon, and routes
 * click, long-click and focus to caller callbacks. create only inflates the binding; bind must run
 * for each position, because it sets listeners, sizing and content. Click and long-click hand the
 * image view to their callbacks so the caller can use it for a shared element transition. On a TV
 * activity, focus scales the card instead of calling the select callback; elsewhere, the card
 * width comes from SizeUtils.
 */
package com.wb.wbtvd.domain.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemSearchItemBinding
import com.wb.wbtvd.extension.autoSizeText
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.loadImage
import com.wb.wbtvd.extension.tint
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.utils.SizeUtils

class ItemViewHolder(val binding: ItemSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val itemBinding = ItemSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ItemViewHolder(itemBinding)
        }
    }

    fun bind(
        glide: RequestManager,
        item: BrowseTitle,
        title: Title?,
        onItemClickListener: (View) -> Unit,
        onLongItemClickListener: (View) -> Unit,
        onItemSelectListener: (View) -> Unit
    ) {
        with(binding) {

            // The name is unique per item id; for example, id 42 gives search-42, so the
            // transition can match this image.
            ViewCompat.setTransitionName(image, "search-${item.id}")

            root.setOnClickListener {

                root.blockDoubleClick()
                onItemClickListener.invoke(image)
            }

            // Only off TV does this listener survive; the TV branch below replaces it, so
            // onItemSelectListener never fires on TV.
            root.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    onItemSelectListener.invoke(v)
                }
            }

            root.setOnLongClickListener { v ->
                root.blockDoubleClick()

                onLongItemClickListener.invoke(image)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            // A context that is not an Activity gives null here, so the non-TV branch runs.
            val activity = (root.context as? Activity)
            val TV = activity?.isTelevision()
            if (TV == true) {
                // On TV the focus listener replaces the select callback and scales the focused card.
                root.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        root.hideKeyboard()
                        // The focused card grows to 1.2 times its size and animates back to 1.0
                        // when it loses focus.
                        view.animate().scaleX(1.2f).scaleY(1.2f).start()
                    } else {
                        view.animate().scaleX(1.0f).scaleY(1.0f).start()
                    }
                }

                favIcon.tint(R.color.white)
            } else {
                root.run {
                    // Requires the holder to be laid out by a GridLayoutManager, since the params
                    // are cast to its LayoutParams.
                    val params =
                        (layoutParams as GridLayoutManager.LayoutParams)

                    params.width = SizeUtils.calculateCardWidth(binding.root)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Reassigning the params applies the new width and height to the view.
                    layoutParams = params
                }

            }

            displayName.text = item.displayName

            // This is null when title is null or lacks a portrait thumbnail URL.
            val fileName = title?.defaultImagePortraitThumbnailUrl?.toGlideUrl()
            this@ItemViewHolder.loadImage(
                autosizeDisplayName,
                image,
                fileName
            )

            // A known title without a thumbnail falls back to auto-sized name text; a null title
            // skips this step.
            if (title != null && fileName == null) {
                this@ItemViewHolder.autoSizeText(item.displayName, autosizeDisplayName, image)
            }

            // GONE, rather than INVISIBLE, removes the icon's space when the title is null or not
            // a favorite.
            favIcon.visibility = if (title?.isFavorite == true) View.VISIBLE else View.GONE
        }
    }
}
