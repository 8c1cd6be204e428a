/*
 * RecyclerView and ViewHolder helpers for paging and image cells. The two scroll helpers register
 * a listener and return it so the caller can remove it later. The loadImage helpers hide and clear
 * the label before Glide loads the image, and autoSizeText shows the label again.
 */
package com.wb.wbtvd.extension

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wb.wbtvd.R
import timber.log.Timber

/**
 * Fires only once scrolling has settled and the list cannot move further down.
 */
fun RecyclerView.addOnBottomReachedListener(onBottomReachedListener: () -> Unit): RecyclerView.OnScrollListener {
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Direction 1 checks downward scrolling; the idle check stops the callback from firing
            // on every fling frame.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                Timber.d("You reached the bottom!")

                onBottomReachedListener()
            }
        }
    }

    this.addOnScrollListener(scrollListener)

    return scrollListener
}

/**
 * Fires on every scroll event while the last visible item is within itemsBeforeEnd of the end, so
 * it can be called several times in a row. With itemsBeforeEnd 5 and 20 rows, a last visible
 * position of 15 triggers it, because 15 + 5 >= 20.
 */
fun RecyclerView.addOnLoadMoreListener(itemsBeforeEnd: Int, onLoadMoreListener: () -> Unit): RecyclerView.OnScrollListener {
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Without a layout manager the count is Int.MAX_VALUE, so small thresholds never pass
            // the check.
            val rowCount: Int = layoutManager?.itemCount ?: Integer.MAX_VALUE
            // Layout managers that are not linear or grid count as position 0.
            val lastVisibleItem = layoutManager?.let {
                (if (it is LinearLayoutManager) it.findLastVisibleItemPosition() else (layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition()) ?: 0
            } ?: 0

            if (lastVisibleItem + itemsBeforeEnd >= rowCount) {
                onLoadMoreListener()
            }
        }
    }

    this.addOnScrollListener(scrollListener)

    return scrollListener
}

// Returns true when the last item is visible, null otherwise
fun RecyclerView.isLastItemVisible(): Boolean? = when {
    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0 == (layoutManager?.itemCount ?: 0) - 1 -> true
    (layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition() ?: 0 == (layoutManager?.itemCount ?: 0) - 1 -> true
    else -> null
}

/**
 * Loads the image with every Glide disk cache level and a cross-fade, showing the play logo
 * placeholder until the load finishes.
 */
fun RecyclerView.ViewHolder.loadImage(
    textView: TextView,
    image: ImageView,
    url: CacheFriendlyGlideUrl?
) {
    textView.visibility = View.GONE
    textView.text = ""

    Glide.with(itemView.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_wbd_play_logo_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(image)
}

/**
 * Like the other loadImage, but it center-crops the image and reports failures through onFail.
 */
fun RecyclerView.ViewHolder.loadImage(
    textView: TextView,
    image: ImageView,
    url: CacheFriendlyGlideUrl?,
    onFail: () -> Unit
) {
    textView.visibility = View.GONE
    textView.text = ""

    Glide.with(itemView.context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.ic_wbd_play_logo_placeholder)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the resource into the ImageView itself.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // onFail runs first, and then false lets Glide carry on with its normal failure
                // handling on the target.
                onFail()

                return false
            }
        })
        .into(image)
}

/**
 * Shows the label text, which the loadImage helpers hide.
 */
fun RecyclerView.ViewHolder.autoSizeText(
    label: String?,
    textView: TextView,
    image: ImageView
) {
    textView.visibility = View.VISIBLE
    textView.text = label
}
