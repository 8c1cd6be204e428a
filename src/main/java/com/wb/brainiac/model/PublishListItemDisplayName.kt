/*
 * Models one publish list item as Moshi maps it from JSON. Each constructor field reads the key
 * named in its @Json annotation, and the @Transient fields are kept out of JSON. The nested
 * TargetTypeEnum and TargetUrl each have an Adapter whose @FromJson and @ToJson methods convert
 * between their JSON form (an Int or a String) and the Kotlin type. Derived values are computed
 * lazily on first access and then cached in the instance.
 */
package com.wb.brainiac.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import com.wb.brainiac.model.common.ImageUrl
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * id and publishListId are non-null with no default, so every item must be built with both.
 */
data class PublishListItemDisplayName(
    @field:Json(name = "appSection") val appSection: String? = null,
    @field:Json(name = "assetId") val assetId: Long? = null,
    @field:Json(name = "createdBy") val createdBy: String? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null,
    @field:Json(name = "description") val descriptionHtml: String? = null,
    @field:Json(name = "displayAssetTypeName") val displayAssetTypeName: String? = null,
    @field:Json(name = "displayOrder") val displayOrder: Int? = null,
    @field:Json(name = "id") val id: Long,
    @field:Json(name = "imageUrl") val imageUrl: ImageUrl? = null,
    @field:Json(name = "imageThumbnailUrl") val imageThumbnailUrl: ImageUrl? = null,
    @field:Json(name = "imageLargePreviewUrl") val imageLargePreviewUrl: ImageUrl? = null,
    @field:Json(name = "imageLargeThumbnailUrl") val imageLargeThumbnailUrl: ImageUrl? = null,
    @field:Json(name = "imagePreviewUrl") val imagePreviewUrl: ImageUrl? = null,
    @field:Json(name = "publishListId") val publishListId: Long,
    @field:Json(name = "rootTitleId") val rootTitleId: Long?,
    @field:Json(name = "targetType") val targetType: TargetTypeEnum? = null,
    @field:Json(name = "targetUrl") val targetUrl: TargetUrl? = null,
    @field:Json(name = "updatedBy") val updatedBy: String? = null,
    @field:Json(name = "updatedDate") val updatedDate: Date? = null,
    @field:Json(name = "videoUrl") val videoUrl: String? = null,
    @field:Json(name = "audioUrl") val audioUrl: String? = null,
    @field:Json(name = "publishListDisplayName") val publishListDisplayName: String? = null,
    @field:Json(name = "displayName") val displayName: String? = null,
    @field:Json(name = "publishListSummaryLinkName") val publishListSummaryLinkName: String? = null,
    @field:Json(name = "publishListSummaryLinkURL") val publishListSummaryLinkURL: String? = null,

    @Transient var videoContentType: Video.ContentTypeEnum? = null,
    @Transient var mfaRequired: Boolean? = null,
    @Transient var isFavorite: Boolean = false
) {

    // Summary link URL with its "offset=" and "size=" query parameters removed
    @delegate:Transient
    val publishListSummaryLinkURLNoOffset by lazy {
        // The delegate is @Transient so the cached value is not serialized. Matching ignores case
        // and looks anywhere within each pair, so "a=1&Offset=20&size=10" becomes "a=1". A null
        // link yields null.
        publishListSummaryLinkURL
            ?.split("&")
            ?.filter { paramStr -> !paramStr.lowercase(Locale.getDefault()).contains("offset=") }
            ?.filter { paramStr -> !paramStr.lowercase(Locale.getDefault()).contains("size=") }
            ?.joinToString(separator = "&")
    }

    // Each constant carries the Int code used for it in JSON.
    enum class TargetTypeEnum(val serializedValue: Int) {
        TITLE(1),
        ASSET(2),
        INTERNAL_PAGE(3),
        APP_SECTION(4),
        EXTERNAL_WEB_PAGE(5),
        UNDEFINED(-1);

        class Adapter {
            /**
             * A code with no matching constant, such as 7, becomes UNDEFINED instead of failing
             * the parse. UNDEFINED writes back as -1.
             */
            @FromJson
            fun fromJson(value: Int): TargetTypeEnum = TargetTypeEnum.values().firstOrNull { it.serializedValue == value } ?: UNDEFINED

            @ToJson
            fun toJson(enum: TargetTypeEnum): Int = enum.serializedValue
        }
    }

    data class TargetUrl(val url: String) {

        /**
         * Takes the second "/"-separated segment when a slash is present, or else the whole
         * string, so "list/42", "/42" and "42" all give 42. A non-numeric or empty segment, as in
         * "list/", throws NumberFormatException, which is logged and turns into null.
         */
        val publishListId by lazy {
            try {
                if (url.contains("/"))
                    url.split("/")[1].toLong()
                else
                    url.toLong()
            } catch (ex: NumberFormatException) {
                Timber.w(ex, "Failed to parse targetUrl into publishListId: '$url'")
                null
            }
        }

        val appSection by lazy {
            AppSectionEnum.from(url)
        }

        /**
         * Lets the target URL travel as a bare JSON string, wrapped and unwrapped unchanged.
         */
        class Adapter {
            @FromJson
            fun fromJson(value: String) = TargetUrl(value)

            @ToJson
            fun toJson(instance: TargetUrl) = instance.url
        }

        enum class AppSectionEnum {
            PRIMETIME_SCHEDULE,
            UNDEFINED;

            companion object {
                /**
                 * Only the exact lowercase string matches, so anything else, including
                 * "Primetime-Schedule", maps to UNDEFINED.
                 */
                fun from(string: String): AppSectionEnum {
                    return when (string) {
                        "primetime-schedule" -> PRIMETIME_SCHEDULE
                        else -> UNDEFINED
                    }
                }
            }
        }
    }
}
