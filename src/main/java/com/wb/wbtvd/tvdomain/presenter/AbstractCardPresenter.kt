/*
 * Adapts Leanback's Presenter to typed card views: the framework's create, bind and unbind calls
 * are passed on to hooks that work on a concrete BaseCardView subtype T. Subclasses supply
 * onCreateView and the two-argument bind hook. They may also use two helpers that act on the same
 * label and image pair. loadImage hides the label and loads a remote image, calling an optional
 * fallback if the load fails. autoSizeText shows the logo with a shrinkable label beneath it. Each
 * helper resets the padding and visibility the other one changes, so the last helper called
 * decides how the card looks.
 */
package com.wb.wbtvd.tvdomain.presenter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.wb.wbtvd.R
import com.wb.wbtvd.extension.CacheFriendlyGlideUrl
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

abstract class AbstractCardPresenter<T : BaseCardView>(val context: Context) : Presenter() {
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // The unchecked cast to T holds because onCreateViewHolder wraps the view built by
        // onCreateView.
        onBindViewHolder(item, viewHolder.view as T)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        onCreateView().apply {
            return ViewHolder(this)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        onUnbindViewHolder(viewHolder.view as T)
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    fun loadImage(displayName: TextView, imageView: ImageView, imageUrl: CacheFriendlyGlideUrl?, fallback: (() -> Unit)? = null) {
        // Resets everything autoSizeText may have set, so a recycled card loses its old label and
        // bottom padding before the new image arrives.
        imageView.setImageResource(R.drawable.ic_wbd_play_logo)
        displayName.visibility = View.GONE
        displayName.text = ""
        imageView.setPadding(0, 0, 0, 0)

        Glide.with(displayName.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().placeholder(R.drawable.ic_wbd_play_logo).centerCrop())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    fallback?.invoke()
                    // Returning false lets Glide still run its own failure handling on the target
                    // after the fallback.
                    return false
                }

                // Returning false lets Glide put the loaded drawable into the ImageView as usual.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            })
            .into(imageView)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    fun autoSizeText(label: String?, textView: TextView, image: ImageView) {
        image.setImageResource(R.drawable.ic_wbd_play_logo)
        // This bottom padding on the image leaves room for the label drawn over the lower part of
        // the card.
        val pad = textView.resources.getDimensionPixelSize(R.dimen.autosizingBottom)

        // Text shrinks from 16 down to 11 in steps of 2; the last argument 2 is
        // TypedValue.COMPLEX_UNIT_SP, so these sizes are in sp.
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            11,
            16,
            2,
            2
        )

        image.setPadding(0, 0, 0, pad)
        textView.visibility = View.VISIBLE
        textView.text = label
    }

    protected abstract fun onCreateView(): T
    abstract fun onBindViewHolder(card: Any, cardView: T)
    /**
     * This hook does nothing and is not open, so no card presenter does any cleanup on unbind.
     */
    fun onUnbindViewHolder(cardView: T) {}

    companion object {
        private const val TAG = "AbstractCardPresenter"
    }
}
