/*
 * Shows a settings row with three video-quality choices, 540, 720 and 1080, and persists the
 * chosen one as a string. Binding reads the stored value, falling back to "720", and scales up the
 * matching tick. Each quality row's click persists its value, scales its own tick up and scales
 * the other two down.
 */
package com.wb.wbtvd.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ViewPreferenceDownloadqualityBinding
import timber.log.Timber

class DownloadQualityPreference @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : Preference(context, attributeSet, defStyleAttr) {

    init {
        // The layout must provide the quality540, quality720 and quality1080 rows and the tick540,
        // tick720 and tick1080 images that the generated binding looks up in onBindViewHolder.
        layoutResource = ResourceIds.layout.view_preference_downloadquality
    }

    /**
     * Shrinks the view from full size to zero over 200 ms with an anticipate curve, and skips the
     * animation when scaleX is already zero; only scaleX is tested.
     */
    private fun hide(imageView: ImageView) {
        if (imageView.scaleX == 0f) {
            return
        }
        val scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleDownX, scaleDownY)

        scaleDown.duration = 200
        scaleDown.interpolator = AnticipateInterpolator()
        scaleDown.start()
    }

    /**
     * Grows the view from zero to full size over 300 ms with an overshoot curve, so the tick
     * briefly passes full size before it settles.
     */
    private fun show(imageView: ImageView) {
        if (imageView.scaleX == 1f) {
            return
        }
        val scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val scaleUp = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleUpX, scaleUpY)

        scaleUp.duration = 300
        scaleUp.interpolator = OvershootInterpolator()
        scaleUp.start()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val binding = ViewPreferenceDownloadqualityBinding.bind(holder.itemView)

        binding.root.isClickable = false

        // A stored value other than the three known heights, such as "360", only logs a warning
        // and scales up no tick.
        with(getPersistedString("720")) {
            when (this) {
                "540" -> show(binding.tick540)
                "720" -> show(binding.tick720)
                "1080" -> show(binding.tick1080)
                else -> Timber.w("Tried to show unsupported preferredVideoHeight `$this`")
            }
        }

        binding.quality540.setOnClickListener {
            persistString("540")
            show(binding.tick540)
            hide(binding.tick720)
            hide(binding.tick1080)
        }
        binding.quality720.setOnClickListener {
            persistString("720")
            hide(binding.tick540)
            show(binding.tick720)
            hide(binding.tick1080)
        }
        binding.quality1080.setOnClickListener {
            persistString("1080")
            hide(binding.tick540)
            hide(binding.tick720)
            show(binding.tick1080)
        }
    }
}
