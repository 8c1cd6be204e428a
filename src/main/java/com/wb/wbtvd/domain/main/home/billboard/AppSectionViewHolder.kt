/*
 * Shows one display-name item as an app-section row. create inflates the binding, and bind fills
 * it with the item. bind sends clicks on both the row and its button to the same callback. It
 * loads the image through Glide with a placeholder drawable and ImageGlideTransformation, then
 * sets the title.
 */
package com.wb.wbtvd.domain.main.home.billboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R.drawable
import com.wb.wbtvd.databinding.ItemHomeBillboardAppsectionBinding
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.utils.ImageGlideTransformation

class AppSectionViewHolder(val binding: ItemHomeBillboardAppsectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

  fun bind(glide: RequestManager, item: PublishListItemDisplayName, onItemClickListener: () -> Unit) {
    binding.apply {
      root.setOnClickListener { onItemClickListener() }
      // A null imageUrl gives Glide a null model rather than skipping the load.
      glide.load(item.imageUrl?.run { toGlideUrl() })
        .apply(RequestOptions().placeholder(drawable.ic_wbd_play_logo).transform(ImageGlideTransformation()))
        .into(image)

      title.setText(item.displayName)
      billboardButton.setOnClickListener { onItemClickListener() }
    }
  }

  companion object {
    fun create(parent: ViewGroup): AppSectionViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // Passing parent with attachToRoot false keeps the parent's layout params and leaves
      // attaching the row to RecyclerView.
      val binding = ItemHomeBillboardAppsectionBinding.inflate(inflater, parent, false)
      return AppSectionViewHolder(binding)
    }
  }
}
