/*
 * Holds one widget entry; equality and hashCode use only assetId.
 */
package com.wb.wbtvd.widget

data class WidgetData(
    val assetId: Long?,
) {
    var displayName: String? = null
    var posterUrl: String? = null
}
