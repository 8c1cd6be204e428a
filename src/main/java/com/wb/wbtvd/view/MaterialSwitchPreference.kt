package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreferenceCompat

/**
 * A SwitchPreferenceCompat; every constructor requires a non-null AttributeSet.
 */
class MaterialSwitchPreference @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = androidx.preference.R.attr.switchPreferenceCompatStyle
) : SwitchPreferenceCompat(context, attributeSet, defStyleAttr)
