/*
 * Maps a title asset's JSON to nullable properties, with the @Transient vars and the lazy
 * delegates left out of Moshi serialization. runtimeSeconds parses the runtime string once, on
 * first access, using the shared regex, and runtimeMins is built from that cached result.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json
import kotlin.math.roundToInt

data class TitleAssetDetail(
    @field:Json(name = "assetComment") val assetComment: String? = null,
    @field:Json(name = "assetId") val assetId: Long? = null,
    @field:Json(name = "assetOrder") val assetOrder: Int? = null,
    @field:Json(name = "assetType") val assetType: String? = null,
    @field:Json(name = "contentType") val contentType: Video.ContentTypeEnum? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null,
    @field:Json(name = "defaultBanner") val defaultBanner: Int? = null,
    @field:Json(name = "defaultHorizontal") val defaultHorizontal: Int? = null,
    @field:Json(name = "defaultPortrait") val defaultPortrait: Int? = null,
    @field:Json(name = "isActive") val isActive: Int? = null,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "parentStackAssetId") val parentStackAssetId: Long? = null,
    @field:Json(name = "runtime") val runtime: String? = null,
    @field:Json(name = "titleId") val titleId: Long? = null,
    @field:Json(name = "mediaFile") val mediaFile: String? = null,
    @field:Json(name = "deliveryType") val deliveryType: Video.DeliveryTypeEnum? = null,
    @field:Json(name = "hasDRM") val hasDRM: Int? = null,
    @field:Json(name = "relatedTitle") val relatedTitle: RelatedTitle? = null,
    @field:Json(name = "mfaRequired") val mfaRequired: Boolean? = null,
    @field:Json(name = "keyword") val keyword: String? = null,
    @Transient var streamOnly: Boolean? = false,
    @Transient var videoSynopsis: String? = null,
    @Transient var videoDisplayName: String? = null
) {

    // Runtime is given as "h:m:s"; converted to total seconds
    @delegate:Transient
    val runtimeSeconds: Int? by lazy {
        runtime?.let {
            // find matches the first h:m:s run anywhere in the string, so "01:30:05" gives 3600 +
            // 1800 + 5 = 5405.
            val result = regexFormatRuntime.find(it)
            result?.let {
                val (hours, min, seconds) = result.destructured
                return@lazy hours.toInt() * 3600 + min.toInt() * 60 + seconds.toInt()
            }
            // A runtime without a match yields null, as a null runtime does.
            null
        }
    }

    // Marking the delegate transient keeps the lazy holder out of serialization, like the other
    // derived values.
    @delegate:Transient
    val runtimeMins: Int? by lazy {
        // roundToInt rounds halves up, so 5405 seconds gives 90.08, which becomes 90, and 90
        // seconds gives 1.5, which becomes 2.
        runtimeSeconds?.let { seconds ->
            (seconds.toFloat() / 60).roundToInt()
        }
    }

    companion object {
        /**
         * Compiled once and shared by every instance.
         */
        private val regexFormatRuntime = Regex("(\\d+):(\\d+):(\\d+)")
    }

}
