/*
 * Switches an image between two states by playing one of two animated vector drawables, loaded
 * from the `first` and `second` layout attributes. A boolean records which state is shown.
 * `showFirst` and `showSecond` call `morph` only when the state must change, so a repeated call
 * never replays an animation. `morph` picks the drawable that animates away from the current
 * state, shows it, starts it and then flips the flag.
 */
package com.wb.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.wb.player.R

/**
 * Image view that morphs between two [AnimatedVectorDrawableCompat]s.
 */
class MorphView : AppCompatImageView {
    private var firstToSecond: AnimatedVectorDrawableCompat? = null
    private var secondToFirst: AnimatedVectorDrawableCompat? = null
    private var showingFirst = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor preview, this shows a platform play icon and skips loading
        // attributes and drawables.
        if (isInEditMode) {
            setImageResource(android.R.drawable.ic_media_play)
            return
        }

        var first = 0
        var second = 0
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MorphView, 0, 0)
        try {
            first = styledAttributes.getResourceId(R.styleable.MorphView_first, -1)
            second = styledAttributes.getResourceId(R.styleable.MorphView_second, -1)
        } finally {
            // Recycling in `finally` returns the typed array even if a lookup throws.
            styledAttributes.recycle()
        }

        showingFirst = true
        firstToSecond = AnimatedVectorDrawableCompat.create(this.context, first)
        secondToFirst = AnimatedVectorDrawableCompat.create(this.context, second)
        // `create` returns null when the resource cannot be parsed as an animated vector, so the
        // view fails at inflation instead of later.
        if (firstToSecond == null || secondToFirst == null) {
            throw RuntimeException("Drawable is not a valid AnimatedVectorDrawable")
        }
        // The first-to-second drawable is set but not started, so its opening frame shows the
        // first state.
        setImageDrawable(firstToSecond)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun showFirst() {
        if (!showingFirst) {
            morph()
        }
    }

    private fun morph() {
        // For example, when `showingFirst` is true, `firstToSecond` plays and the flag becomes
        // false, so the next `showFirst` plays `secondToFirst`.
        val startDrawable = if (showingFirst) firstToSecond else secondToFirst
        setImageDrawable(startDrawable)
        startDrawable?.start()
        showingFirst = !showingFirst
    }

    fun showSecond() {
        if (showingFirst) {
            morph()
        }
    }
}
