/*
 * Binds one favorites entry into a grid card. It gives the image a per-item transition name and
 * sizes the card once per holder. It wires click and long-click callbacks that both receive the
 * image view, then loads the portrait thumbnail of the optional Title. create inflates the binding
 * without attaching it to the parent, so RecyclerView can attach it.
 */
package com.wb.wbtvd.domain.main.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemMainFavoritesItemBinding
import com.wb.wbtvd.extension.autoSizeText
import com.wb.wbtvd.extension.loadImage
import com.wb.wbtvd.extension.tint
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.utils.SizeUtils

class ItemViewHolder(val binding: ItemMainFavoritesItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  /**
   * Set after the first bind, so the card width is computed only once per holder rather than on
   * every rebind.
   */
  var widthSet = false

  fun bind(
    glide: RequestManager,
    item: BrowseTitle,
    title: Title?,
    onItemClickListener: (View) -> Unit,
    onLongItemClickListener: (View) -> Unit
  ) {
    binding.apply {
      ViewCompat.setTransitionName(image, "favorites-${item.id}")

      // The cast requires a GridLayoutManager; under any other layout manager it throws.
      if (!widthSet) {
        val layoutParams = root.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width = SizeUtils.calculateCardWidth(root)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        root.layoutParams = layoutParams
        widthSet = true
      }

      root.setOnClickListener { onItemClickListener(image) }

      root.setOnLongClickListener {
        onLongItemClickListener(image)
        true
      }

      displayName.text = item.displayName

      val url = title?.defaultImagePortraitThumbnailUrl?.toGlideUrl()

      loadImage(autosizeDisplayName, image, url)

      // The text fallback runs only when the Title is present but has no thumbnail URL; a null
      // Title leaves the card to loadImage alone.
      if (title != null && url == null) {
        autoSizeText(item.displayName, autosizeDisplayName, image)
      }

      favIcon.tint(R.color.white)
    }
  }

  companion object {
    fun create(parent: ViewGroup): ItemViewHolder {
      val binding = ItemMainFavoritesItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent, false
      )
      return ItemViewHolder(binding)
    }
  }
}
