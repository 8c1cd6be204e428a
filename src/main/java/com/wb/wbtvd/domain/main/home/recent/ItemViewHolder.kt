/*
 * Binds one watch-list entry into a card: its title, either a progress bar or an up-next marker,
 * and a thumbnail loaded through Glide. The adapter calls create once per holder and bind on each
 * reuse, so bind resets the click handlers, visibility and image every time.
 */
package com.wb.wbtvd.domain.main.home.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeRecentItemBinding
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.findBestFit

class ItemViewHolder(
    val binding: ItemHomeRecentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = ItemHomeRecentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(
                binding = binding
            )
        }
    }

    fun bind(
        glide: RequestManager,
        item: WatchListDetailFull,
        onClickListener: () -> Unit,
        onLongPressListener: () -> Unit
    ) {
        with(binding) {
            root.setOnClickListener {
                binding.root.blockDoubleClick()
                onClickListener.invoke()
            }
            // Returning true marks the long press as consumed, so the plain click handler does not
            // also fire for it.
            root.setOnLongClickListener {
                binding.root.blockDoubleClick()
                onLongPressListener.invoke()
                true
            }
            title.text = item.video?.assetName
            // A null upNext counts as false and shows the progress bar.
            if (item.upNext == true) {
                // INVISIBLE keeps the bar's space in the layout, while the other branch removes
                // the up-next view with GONE.
                progressBar.visibility = View.INVISIBLE
                upNextView.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.VISIBLE
                upNextView.visibility = View.GONE

                // A null runtime or position resets the bar's max or progress to zero.
                progressBar.max = item.runtimeSeconds() ?: 0
                progressBar.progress = item.lastPositionSeconds() ?: 0
            }

            // A null thumbnail list leaves the URL null; otherwise the list is matched against the
            // image view's layout-param width.
            val thumbnail = item.videoThumbnails?.findBestFit(
                targetWidth = image.layoutParams.width
            )
            glide
                .load(
                    thumbnail?.thumbnailUrl
                )
                .placeholder(R.drawable.ic_wbd_play_logo)
                .centerCrop()
                .into(image)
        }
    }
}
