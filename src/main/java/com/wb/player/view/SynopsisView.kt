/*
 * Vertical layout that inflates `synopsis_layout`, renders an HTML synopsis and runs a callback
 * when the close button is tapped. Its companion creates a cancelable `AlertDialog` with the
 * `SynopsisDialog` style and no content set.
 */
package com.wb.player.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.wb.player.R
import com.wb.player.databinding.SynopsisLayoutBinding

/**
 * View showing a synopsis text with a close button
 */
class SynopsisView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var binding: SynopsisLayoutBinding

    init {
        // Inflate layout
        inflate(context, R.layout.synopsis_layout, this)
        binding = SynopsisLayoutBinding.bind(this)

        // Set layout params
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL
    }

    fun setSynopsisText(synopsys: String, onCloseListener: () -> Unit) {
        val binding = binding
        // The scroll view's minimum height is the full screen height in pixels, so the area is at
        // least one screen tall even for short text.
        binding.synopsisScrollView.minimumHeight = context.resources.displayMetrics.heightPixels
        // Legacy mode separates block-level HTML elements with blank lines.
        binding.synopsisTextView.text = HtmlCompat.fromHtml(synopsys, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Each call replaces the previous close listener.
        binding.synopsisClose.setOnClickListener {
            onCloseListener()
        }
    }

    companion object {
        fun createDialog(context: Context): AlertDialog {
            return AlertDialog.Builder(context, R.style.SynopsisDialog)
                .setCancelable(true)
                .create()
        }
    }
}
