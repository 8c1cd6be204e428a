/*
 * Represents one video asset record that Moshi reads from and writes to JSON, with each property
 * bound to its JSON key through a field annotation. The record's methods derive values from raw
 * fields: the "h:m:s" runtime text becomes seconds and then rounded minutes, and the sprite
 * thumbnail and VTT paths become https URLs. The nested enums use two JSON encodings. Delivery,
 * content and super types travel as integers through nested Adapter classes, which must be
 * registered on the Moshi instance, while the rights enums travel as strings given by @Json names
 * on their constants.
 */
package com.wb.brainiac.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import java.util.Date
import kotlin.math.roundToInt

/**
 * Nearly every property is nullable with a null default, so absent JSON keys leave gaps that
 * callers must handle. The Date fields need a Date adapter registered on the Moshi instance, since
 * Moshi has none built in.
 */
data class Video(
        @field:Json(name = "assetName") val assetName: String? = null,
        @field:Json(name = "deliveryType") val deliveryType: DeliveryTypeEnum? = null,
        @field:Json(name = "id") val id: Long,
        @field:Json(name = "mamPublishRequest") val mamPublishRequest: Int? = null,
        @field:Json(name = "publicAsset") val publicAsset: Int? = null,
        @field:Json(name = "keyword") val keyword: String? = null,
        @field:Json(name = "active") val active: Int? = null,
        @field:Json(name = "amsId") val amsId: String? = null,
        @field:Json(name = "contentType") val contentType: ContentTypeEnum? = null,
        @field:Json(name = "copyrightText") val copyrightText: String? = null,
        @field:Json(name = "creditStartSeconds") val creditStartSeconds: Int? = null,
        @field:Json(name = "copyrightYear") val copyrightYear: Int? = null,
        @field:Json(name = "createdBy") val createdBy: String? = null,
        @field:Json(name = "createdDate") val createdDate: Date? = null,
        @field:Json(name = "disableVisualWatermark") val disableVisualWatermark: Boolean? = null,
        @field:Json(name = "displayTitle") val displayTitle: String? = null,
        @field:Json(name = "drmAmsCencLicenseUrl") val drmAmsCencLicenseUrl: String? = null,
        @field:Json(name = "drmAmsHlsFairplayLicenseUrl") val drmAmsHlsFairplayLicenseUrl: String? = null,
        @field:Json(name = "drmAmsHlsvthreeFairplayLicenseUrl") val drmAmsHlsvthreeFairplayLicenseUrl: String? = null,
        @field:Json(name = "drmCastlabsFairplayLicenseCertUrl") val drmCastlabsFairplayLicenseCertUrl: String? = null,
        @field:Json(name = "drmCastlabsFairplayLicenseUrl") val drmCastlabsFairplayLicenseUrl: String? = null,
        @field:Json(name = "drmCastlabsPlayreadyCencLicenseUrl") val drmCastlabsPlayreadyCencLicenseUrl: String? = null,
        @field:Json(name = "drmCastlabsWidevineCencLicenseUrl") val drmCastlabsWidevineCencLicenseUrl: String? = null,
        @field:Json(name = "drmHlsUrl") val drmHlsUrl: String? = null,
        @field:Json(name = "drmHlsvthreeUrl") val drmHlsvthreeUrl: String? = null,
        @field:Json(name = "drmMpegDashUrl") val drmMpegDashUrl: String? = null,
        @field:Json(name = "forensicUrlRequired") val forensicUrlRequired: Boolean? = null,
        @field:Json(name = "forensicVideoInventoryThreshold") val forensicVideoInventoryThreshold: Int? = null,
        @field:Json(name = "mediaKey") val mediaKey: String = "",
        @field:Json(name = "mfaRequired") val mfaRequired: Boolean? = null,
        @field:Json(name = "preVideoBumper") val preVideoBumper: Long? = null,
        @field:Json(name = "publishedToScreeners") val publishedToScreeners: Int? = null,
        @field:Json(name = "rightsNotes") val rightsNotes: String? = null,
        @field:Json(name = "runtime") val runtime: String? = null,
        @field:Json(name = "spriteThumbVTTUrl") val spriteThumbVTTUrl: String? = null,
        @field:Json(name = "spriteThumbJPEGUrl") val spriteThumbJPEGUrl: String? = null,
        @field:Json(name = "tapes") val tapes: List<String>? = null,
        @field:Json(name = "trickplayUrl") val trickplayUrl: String? = null,
        @field:Json(name = "updatedBy") val updatedBy: String? = null,
        @field:Json(name = "updatedDate") val updatedDate: Date? = null,
        @field:Json(name = "videoRightsMediaType") val videoRightsMediaType: VideoRightsMediaTypeEnum? = null,
        @field:Json(name = "videoRightsTermType") val videoRightsTermType: VideoRightsTermTypeEnum? = null,
        @field:Json(name = "videoRightsTerritoryType") val videoRightsTerritoryType: VideoRightsTerritoryTypeEnum? = null,
        @field:Json(name = "videoRightsType") val videoRightsType: VideoRightsTypeEnum? = null,
        @field:Json(name = "videoSynopsis") val videoSynopsis: String? = null,
        @field:Json(name = "videoSuperType") val videoSuperType: VideoSuperTypeEnum? = null,
        @field:Json(name = "watermarkText") val watermarkText: String? = null,
        @field:Json(name = "streamingOnly") val streamingOnly: Boolean? = false,
        @field:Json(name = "persistentVisualWatermark") val persistentVisualWatermark: Boolean? = false,
        @field:Json(name = "disclaimerText") val disclaimer: String? = null
) {

    // Builds on runtimeSeconds and is null whenever that is null; for "1:02:30", 3750 seconds / 60
    // = 62.5, which roundToInt rounds up to 63.
    fun runtimeMins(): Int? {
        val number = runtimeSeconds()
        return number?.let { (it.toFloat() / 60).roundToInt() }
    }

    // Parses a runtime of the form "h:m:s" into total seconds
    fun runtimeSeconds(): Int? {
        // Copies the property into a local so the null check smart-casts it for the regex call
        // below.
        val duration = runtime
        return if (null != duration) {
            // find matches the first "digits:digits:digits" run anywhere in the text rather than
            // the whole string, so "0:45:10 approx" still gives 2710; text with no such run gives
            // null.
            val match = regexFormatRuntime.find(duration)
            match?.let {

                // The three groups are digit-only strings, so toInt fails only when a group is too
                // long for an Int, which throws instead of returning null.
                val (hh, mm, ss) = it.destructured

                (hh.toInt() * 3600) + (mm.toInt() * 60) + ss.toInt()

            }
        } else {
            null
        }
    }

    fun validThumbnailUrl(): String? {
        return if (spriteThumbJPEGUrl != null && spriteThumbJPEGUrl.isNotEmpty()) {
            "https:${spriteThumbJPEGUrl}"
        } else {
            null
        }
    }

    // Applies the same https prefixing and null-or-empty rule as validThumbnailUrl, but to the VTT
    // sprite path.
    fun validVttUrl(): String? {
        return if (spriteThumbVTTUrl != null && spriteThumbVTTUrl.isNotEmpty()) {
            "https:${spriteThumbVTTUrl}"
        } else {
            null
        }
    }

    companion object {
        /**
         * Kept in the companion object so every Video shares one compiled pattern, instead of
         * compiling it on each runtimeSeconds call.
         */
        private val regexFormatRuntime = Regex("(\\d+):(\\d+):(\\d+)")
    }

    // The JSON carries these as integers, and serializedValue is the integer written for each
    // constant.
    enum class DeliveryTypeEnum(val serializedValue: Int) {
        ON_DEMAND(0),
        NEEDS_APPROVAL(1),
        NON_SERVICEABLE(2),
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): DeliveryTypeEnum {
                // Scans all constants linearly. Any integer without a match, such as 7, maps to
                // UNDEFINED instead of failing the parse.
                return DeliveryTypeEnum.values().firstOrNull { it.serializedValue == value }
                        ?: UNDEFINED
            }

            /**
             * UNDEFINED writes back as -1, so an unknown code read earlier does not survive a
             * round trip.
             */
            @ToJson
            fun toJson(enum: DeliveryTypeEnum): Int {
                return enum.serializedValue
            }
        }
    }

    // Each constant pairs its integer wire code with a readable label in queryString. The adapter
    // reads and writes only the integer, never the label.
    enum class ContentTypeEnum(val serializedValue: Int, val queryString: String) {
        FULL_EPISODE(101, "Full Episode"),
        FULL_PROGRAM(102, "Full Program"),
        FEATURE(103, "Feature"),
        SERIES_LAUNCH_PROMO(121, "Series Launch Promo"),
        SEASON_LAUNCH_PROMO(122, "Season Launch Promo"),
        MID_SEASON_PROMO(123, "Mid-Season Promo"),
        EPISODIC_PROMO(124, "Episodic Promo"),
        GENERIC_PROMO(125, "Generic Promo"),
        TEASER(126, "Teaser"),
        TRAILER(127, "Trailer"),
        NEXT_ON(128, "Next On"),
        RECAP(129, "Recap"),
        TV_SPOT(130, "TV Spot"),
        SNEAK_PEEK(131, "Sneak Peek"),
        GREEN_SCREEN(141, "Green Screen"),
        CLIP(142, "Clip"),
        TAGS(143, "Tags"),
        B_ROLL(144, "B-Roll"),
        GRAPHIC(145, "Graphic"),
        ELEMENT(146, "Element"),
        SOURCE_MATERIALS(147, "Source Materials"),
        INTERSTITIAL(148, "Interstitial"),
        CLIP_REEL(149, "Clip Reel"),
        VAM(150, "VAM"),
        TEXTLESS_MATERIALS(151, "Textless Materials"),
        EPK(161, "EPK"),
        FEATURETTE(162, "Featurette"),
        INTERVIEW(163, "Interview"),
        PROMOTIONAL_SPECIAL(164, "Promotional Special"),
        BTS_FINISHED(165, "BTS - Finished"),
        PANEL(167, "Panel"),
        EVENT_FOOTAGE(168, "Event Footage"),
        OPEN_ENDS(169, "Open Ends"),
        WEBISODE(170, "Webisode"),
        SALES_PRESENTATION(181, "Sales Presentation"),
        SIZZLE_REEL(182, "Sizzle Reel"),
        BRAND_EXTENSION(183, "Brand Extension"),
        INTEGRATION_CLIP(184, "Integration Clip"),
        SALES_KIT(185, "Sales Kit"),
        MARKETING_KIT(186, "Marketing Kit"),
        CLIENT_PRODUCED_SAMPLES(201, "Client Produced Samples"),
        US_NETWORK_PROMOS(202, "US Network Promos"),
        UNDEFINED(-1, "Undefined");

        class Adapter {
            @FromJson
            fun fromJson(value: Int): ContentTypeEnum {
                // Codes absent from the list, including those in the numbering gaps such as 104 or
                // 166, decode to UNDEFINED.
                return ContentTypeEnum.values().firstOrNull { it.serializedValue == value }
                        ?: UNDEFINED
            }

            @ToJson
            fun toJson(enum: ContentTypeEnum): Int {
                return enum.serializedValue
            }
        }
    }

    // These rights enums have no adapter or UNDEFINED fallback. Moshi's standard enum handling
    // maps the @Json strings, and with it, a string outside the listed names makes the parse
    // throw.
    @Suppress("EnumEntryName")
    enum class VideoRightsMediaTypeEnum {
    
        @Json(name = "All Media")
        ALL_MEDIA,
    
        @Json(name = "Broadcast Only")
        BROADCAST_ONLY,

        @Json(name = "Web Only")
        WEB_ONLY,

        @Json(name = "See Notes")
        SEE_NOTES
    }

    @Suppress("EnumEntryName")
    enum class VideoRightsTermTypeEnum {

        @Json(name = "Perp")
        PERP,

        @Json(name = "See Notes")
        SEE_NOTES
    }

    @Suppress("EnumEntryName")
    enum class VideoRightsTerritoryTypeEnum {

        @Json(name = "Worldwide")
        WORLDWIDE,

        @Json(name = "International")
        INTERNATIONAL,

        /**
         * The serialized text includes the periods, so "US and Canada" would not match this
         * constant.
         */
        @Json(name = "U.S. and Canada")
        US_AND_CANADA,

        @Json(name = "See Notes")
        SEE_NOTES
    }

    @Suppress("EnumEntryName")
    enum class VideoRightsTypeEnum {

        @Json(name = "Picture and Music")
        PICTURE_AND_MUSIC,
    
        @Json(name = "Picture Only")
        PICTURE_ONLY,

        @Json(name = "See Notes")
        SEE_NOTES
    }

    // Uses the same integer encoding and UNDEFINED fallback as DeliveryTypeEnum, so its Adapter
    // also needs registering.
    enum class VideoSuperTypeEnum(val serializedValue: Int) {
        BEHIND_THE_SCENES(1),
        ELEMENT(2),
        FULL_EPISODE_OR_FEATURE(3),
        PROMO(4),
        SALES(5),
        SAMPLE(6),
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): VideoSuperTypeEnum {
                // An unlisted value such as 0 or 7 yields UNDEFINED, which toJson later writes as
                // -1.
                return VideoSuperTypeEnum.values().firstOrNull { it.serializedValue == value }
                        ?: UNDEFINED
            }

            @ToJson
            fun toJson(enum: VideoSuperTypeEnum): Int {
                return enum.serializedValue
            }
        }
    }
}
