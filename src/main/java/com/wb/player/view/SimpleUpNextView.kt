/*
 * Builds an up-next card by inflating `simple_up_next` into itself and binding it. It shows a
 * title and a Glide-loaded, centre-cropped thumbnail, and its play and stop buttons forward to
 * callbacks. `init` runs before any `setData` or `setActions` call, so `binding` is always set
 * when they use it. The overridden `setData` shows the episode string as the title, while the
 * two-argument overload shows its text as given.
 */
package com.wb.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wb.player.R
import com.wb.player.databinding.SimpleUpNextBinding

class SimpleUpNextView : UpNextParent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var binding: SimpleUpNextBinding

    init {
        // Inflate layout
        inflate(context, R.layout.simple_up_next, this)
        // Binding must follow the inflate call, because `bind` looks up the children that inflate
        // attached to this view.
        binding = SimpleUpNextBinding.bind(this)

        // Set layout params
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Set background
        setBackgroundColor(ContextCompat.getColor(context, R.color.primaryPlayerColor))
    }

    /**
     * Only `episode` and `thumbnailUrl` are used; `title` is not shown.
     */
    override fun setData(title: String, episode: String, thumbnailUrl: String) {
        binding.simpleUpNextTitle.text = episode
        Glide.with(context).load(thumbnailUrl)
            .apply(RequestOptions().centerCrop())
            .into(binding.simpleUpNextImage)
    }

    override fun noAnimation() {

    }

    fun setData(displayTitle: String, thumbUrl: String) {
        binding.simpleUpNextTitle.text = displayTitle
        Glide.with(context).load(thumbUrl)
            .apply(RequestOptions().centerCrop())
            .into(binding.simpleUpNextImage)
    }

    override fun setActions(onSkip: () -> Unit, onDismiss: () -> Unit) {
        // Each call replaces the listeners set by any earlier call.
        binding.simpleUpNextPlay.setOnClickListener { onSkip() }
        binding.simpleUpNextStop.setOnClickListener { onDismiss() }
    }
}
