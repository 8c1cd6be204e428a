/*
 * Binds one locale row: the locale's name in its own language, its upper-case BCP 47 tag, and a
 * tick scaled in or out to mark selection. Clicks report the row's locale to the handler passed
 * in. The holder keeps no selection state; the tick's current scale decides whether an animation
 * is needed.
 */
package com.wb.wbtvd.domain.settings.locale


import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.wb.extension.getBcp47Tag
import com.wb.wbtvd.databinding.ItemSettingsLocaleItemBinding

import java.util.Locale

class ItemViewHolder(val binding: ItemSettingsLocaleItemBinding) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(ItemSettingsLocaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun bind(
        locale: Locale,
        selected: Boolean,
        onItemClickListener: (Locale) -> Unit
    ) {
        binding.root.setOnClickListener { onItemClickListener(locale) }

        // Naming the locale in itself gives, say, Deutsch for German; capitalize raises the first
        // letter.
        binding.displayName.text = locale.getDisplayName(locale).capitalize()
        binding.code.text = locale.getBcp47Tag().uppercase()

        if (selected) {
            binding.tick.show()
        } else {
            binding.tick.hide()
        }
    }

    private fun ImageView.hide() {
        // A tick already at zero scale is left alone, so rebinding an unselected row replays
        // nothing.
        if (this.scaleX == 0F) {
            return
        }

        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun ImageView.show() {
        // A fully shown tick is left alone; hide and show each animate from the opposite end of
        // the scale.
        if (this.scaleX == 1F) {
            return
        }

        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            duration = 300
            interpolator = OvershootInterpolator()
            start()
        }
    }

}
