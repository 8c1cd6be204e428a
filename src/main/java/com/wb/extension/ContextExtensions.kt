/*
 * Reports whether the device's current UI mode type is television.
 */
package com.wb.extension

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

fun Context.isTelevision(): Boolean =
    (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
        .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
