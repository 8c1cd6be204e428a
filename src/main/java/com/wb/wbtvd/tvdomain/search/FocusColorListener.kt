/*
 * Makes a focused button's text black and an unfocused one white.
 */
package com.wb.wbtvd.tvdomain.search

import android.graphics.Color
import android.view.View
import android.widget.Button

class FocusColorListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // When focus is lost, a selected button keeps its black text; null views and non-Button
        // views change nothing.
        if (hasFocus) {
            (v as? Button)?.setTextColor(Color.BLACK)
        } else if (v?.isSelected == false) {
            (v as? Button)?.setTextColor(Color.WHITE)
        }
    }

}
