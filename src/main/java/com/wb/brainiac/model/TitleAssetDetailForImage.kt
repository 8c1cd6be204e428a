package com.wb.brainiac.model

import java.util.Date
import kotlin.math.roundToInt
import com.squareup.moshi.Json

/**
 * The derived runtime values are lazy and their delegates are transient, so they are computed once
 * on first read and kept out of serialization.
 */
data class TitleAssetDetailForImage(
    @Json(name = "assetComment")
    val assetComment: String? = null, 
    // Asset ID.
    @Json(name = "assetId")
    val assetId: Long? = null, 
    // Asset order.
    @Json(name = "assetOrder")
    val assetOrder: Int? = null, 
    // Asset type.
    @Json(name = "assetType")
    val assetType: String? = null, 
    @Json(name = "contentType")
    val contentType: Image.ContentTypeEnum? = null, 
    @Json(name = "createdDate")
    val createdDate: Date? = null, 
    @Json(name = "defaultBanner")
    val defaultBanner: Int? = null, 
    @Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null, 
    @Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null, 
    // Flag indicating whether the associated entity is active.
    @Json(name = "isActive")
    val isActive: Int? = null, 
    // Name/title of the asset.
    @Json(name = "name")
    val name: String? = null, 
    @Json(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null, 
    // Runtime in HH:MM:SS format.
    @Json(name = "runtime")
    val runtime: String? = null, 
    // Title ID.
    @Json(name = "titleId")
    val titleId: Long? = null, 
    // Title media file.
    @Json(name = "mediaFile")
    val mediaFile: String? = null, 
    @Json(name = "deliveryType")
    val deliveryType: Video.DeliveryTypeEnum? = null, 
    // If the title is DRM
    @Json(name = "hasDRM")
    val hasDRM: Int? = null, 
    @Json(name = "relatedTitle")
    val relatedTitle: RelatedTitle? = null, 
    @Json(name = "mfaRequired")
    val mfaRequired: Boolean? = null, 
    @Json(name = "keyword")
    val keyword: String? = null
) {
    // Total runtime in seconds, parsed from the HH:MM:SS runtime string
    @delegate:Transient
    val runtimeSeconds: Int? by lazy {
        runtime?.let {
            // find matches the first H:M:S run anywhere in the string, with any number of digits
            // per field. If nothing matches, the result is null.
            regexFormatRuntime.find(it)?.let { result ->
                val (hr, min, sec) = result.destructured
                // Example: "01:30:15" gives 1*3600 + 30*60 + 15 = 5415 seconds. A digit group too
                // long for Int makes toInt throw.
                hr.toInt() * 3600 + min.toInt() * 60 + sec.toInt()
            }
        }
    }

    // Runtime rounded to whole minutes
    @delegate:Transient
    val runtimeMins: Int? by lazy {
        // Half a minute rounds up, so 90 seconds gives 2 and 5415 seconds gives 90. This is null
        // whenever runtimeSeconds is null.
        runtimeSeconds?.let {
            (it.toFloat() / 60).roundToInt()
        }
    }

    companion object {
        // Runtime string formatted match (HH:MM:SS)
        private val regexFormatRuntime = Regex("(\\d+):(\\d+):(\\d+)")
    }
}
