/*
 * Switches one overlay between a loading state (progress bar only) and a text state (message, plus
 * a retry button when a retry action is stored). Every show path cancels a running fade and
 * restores full opacity first, so a fade started by dismiss cannot hide a view that was just shown
 * again. The stored retry action is set by attach, retryAction or showErrorView and is kept until
 * replaced; the retry button brings back the loading state before running it.
 */
package com.wb.player.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.wb.player.databinding.LoadingViewBinding

/**
 * The loading state of a screen (loading_view): a progress bar while content loads, then nothing,
 * a "no content" text, or an error text with a retry button.
 */
class LoadingView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this)

    private var onRetry: (() -> Unit)? = null

    /**
     * True only in the loading state; a shown message leaves the progress bar gone, so this is
     * then false.
     */
    val isShowing: Boolean
        get() = visibility == View.VISIBLE && binding.loadingViewProgressBar.visibility == View.VISIBLE

    init {
        binding.loadingViewRetryButton.setOnClickListener {
            // show runs before the action, so an action that fails at once and calls showErrorView
            // again ends in the error state.
            show()
            onRetry?.invoke()
        }
    }

    /** Covers [parent] with this view; the retry button then runs [retry]. */
    fun attach(parent: ViewGroup, retry: () -> Unit) {
        onRetry = retry
        // The view must not already have a parent, as addView then throws.
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun retryAction(retry: () -> Unit) {
        onRetry = retry
    }

    /** Gives the view the theme's background, so the screen below does not show through. */
    fun setThemeBackgroundColor() {
        val value = TypedValue()
        // When the theme has no colorBackground, the background stays as it was.
        if (context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)) {
            setBackgroundColor(value.data)
        }
    }

    fun show() {
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
        binding.loadingViewProgressBar.visibility = View.VISIBLE
        binding.loadingViewText.visibility = View.GONE
        binding.loadingViewRetryButton.visibility = View.GONE
    }

    /** Hides the view; [animate] fades it out first. */
    fun dismiss(animate: Boolean = false) {
        if (animate && visibility == View.VISIBLE) {
            // The end action runs only when the fade finishes; show or showText cancels the fade,
            // so the view then stays visible. Alpha returns to 1 for the next show.
            animate().alpha(0f).withEndAction {
                visibility = View.GONE
                alpha = 1f
            }.start()
        } else {
            visibility = View.GONE
        }
    }

    fun showNoContent(@StringRes message: Int) {
        showText(context.getString(message), null)
        // Hides the retry button even when a retry action is stored.
        binding.loadingViewRetryButton.visibility = View.GONE
    }

    fun showErrorView(message: String, @StringRes retryLabel: Int? = null, retry: (() -> Unit)? = null) {
        // A null retry keeps the stored action, so the button still appears if one was set
        // earlier.
        retry?.let { onRetry = it }
        showText(message, retryLabel)
    }

    fun showErrorView(@StringRes message: Int, retry: (() -> Unit)? = null) {
        showErrorView(context.getString(message), null, retry)
    }

    private fun showText(message: String, @StringRes retryLabel: Int?) {
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
        binding.loadingViewProgressBar.visibility = View.GONE
        binding.loadingViewText.visibility = View.VISIBLE
        binding.loadingViewText.text = message
        // Without retryLabel the button keeps its last text.
        binding.loadingViewRetryButton.visibility = if (onRetry != null) View.VISIBLE else View.GONE
        retryLabel?.let { binding.loadingViewRetryButton.setText(it) }
    }
}
