package com.wb.wbtvd.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/**
 * Adds nothing to Preference; every constructor requires a non-null AttributeSet.
 */
class MaterialSwitchPreference @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : Preference(context, attributeSet, defStyleAttr)
