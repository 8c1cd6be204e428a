package com.wb.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.wb.player.databinding.LoadingViewBinding

/**
 * The player screen's loading overlay: a spinner while loading, or an error message with a button
 * that runs the error's action, or the retry action when the error has none.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LoadingViewBinding = LoadingViewBinding.inflate(LayoutInflater.from(context), this)

    private var retry: (() -> Unit)? = null

    val isShowing: Boolean
        get() = visibility == View.VISIBLE

    fun retryAction(action: () -> Unit) {
        retry = action
    }

    fun show() {
        visibility = View.VISIBLE
        binding.loadingViewProgressBar.visibility = View.VISIBLE
        binding.loadingViewText.visibility = View.GONE
        binding.loadingViewRetryButton.visibility = View.GONE
    }

    fun dismiss() {
        visibility = View.GONE
    }

    fun showErrorView(message: Int, buttonText: Int? = null, action: (() -> Unit)? = null) =
        showErrorView(context.getString(message), buttonText, action)

    fun showErrorView(message: String, buttonText: Int? = null, action: (() -> Unit)? = null) {
        visibility = View.VISIBLE
        binding.loadingViewProgressBar.visibility = View.GONE
        binding.loadingViewText.visibility = View.VISIBLE
        binding.loadingViewText.text = message
        val onClick = action ?: retry
        binding.loadingViewRetryButton.visibility = if (onClick != null) View.VISIBLE else View.GONE
        buttonText?.let { binding.loadingViewRetryButton.setText(it) }
        binding.loadingViewRetryButton.setOnClickListener {
            show()
            onClick?.invoke()
        }
    }
}
