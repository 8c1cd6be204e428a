package com.wb.wbtvd.domain.login.locale

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.wb.extension.capitalized
import com.wb.extension.getBcp47Tag
import com.wb.wbtvd.databinding.ItemSettingsLocaleItemBinding
import java.util.Locale

class ItemViewHolder(val binding: ItemSettingsLocaleItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = ItemSettingsLocaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
    }

    /**
     * Skips the animation when the tick is already hidden, so rebinding an unselected row does not
     * replay it.
     */
    private fun hide(imageView: ImageView) {
        if (imageView.scaleX == 0f) {
            return
        }

        ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).apply {
            duration = 200L
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Skips when the tick is already fully shown. Showing takes 300 ms with an overshoot, so the
     * tick briefly grows past full size; hiding takes 200 ms and is linear.
     */
    private fun show(imageView: ImageView) {
        if (imageView.scaleX == 1f) {
            return
        }

        ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            duration = 300L
            interpolator = OvershootInterpolator()
            start()
        }
    }

    fun bind(
        locale: Locale,
        selected: Boolean,
        onItemClickListener: (Locale) -> Unit
    ) {
        binding.apply {
            // Only reports the clicked locale. This row's tick is not changed here.
            root.setOnClickListener {
                onItemClickListener(locale)
            }

            // Uses the locale's name in its own language, e.g. German shows "Deutsch". It is
            // capitalised because some names come back lower-case, such as French "français".
            displayName.text = locale.getDisplayName(locale).capitalized()
            code.text = locale.getBcp47Tag().uppercase(Locale.getDefault())

            if (selected) {
                show(tick)
            } else {
                hide(tick)
            }
        }
    }
}
