/*
 * A clickable tab cell that fills its parent and inflates an icon and a label into itself. Callers
 * set both by resource id. setSelected recolors them, so the tab's look follows its selected
 * state.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.BottomTabItemBinding
import com.wb.wbtvd.extension.tint

class BottomTabItem : ConstraintLayout {
    /**
     * Each constructor assigns this right after inflating, and setIcon, setLabel and setSelected
     * all read it.
     */
    private lateinit var binding: BottomTabItemBinding

    /**
     * Only this constructor sets a tag, taken from the given string. All four constructors
     * otherwise repeat the same setup: full-size layout params, clickable, and the binding
     * inflated into this view.
     */
    constructor(context: Context, tag: String) : super(context) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        isClickable = true
        val layoutInflater = LayoutInflater.from(context)
        // The two-argument inflate adds the layout's views to this item as their parent.
        binding = BottomTabItemBinding.inflate(layoutInflater, this)
        setTag(tag)
    }

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        isClickable = true
        val layoutInflater = LayoutInflater.from(context)
        binding = BottomTabItemBinding.inflate(layoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        isClickable = true
        val layoutInflater = LayoutInflater.from(context)
        binding = BottomTabItemBinding.inflate(layoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        isClickable = true
        val layoutInflater = LayoutInflater.from(context)
        binding = BottomTabItemBinding.inflate(layoutInflater, this)
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.bottomTabItemView.setImageResource(resId)
    }

    fun setLabel(@StringRes resId: Int) {
        binding.bottomTabItemLabel.setText(resId)
    }

    /**
     * The icon is tinted through the tint extension with a color resource, while the label needs
     * the color resolved first via ContextCompat. Selected maps to light_full and unselected to
     * dark_full.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.bottomTabItemView.tint(
            if (selected) R.color.light_full else {
                R.color.dark_full
            }
        )
        binding.bottomTabItemLabel.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.light_full else {
                    R.color.dark_full
                },
            )
        )
    }
}
