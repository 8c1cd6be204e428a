package com.wb.brainiac.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import java.util.Date

/**
 * Represents the link between a HomeScreen and a PublishList.
 *
 * @property id the id of the link between the HomeScreen and the PublishList
 * @property homeScreenId id of the HomeScreen
 * @property publishListId id of the PublishList
 * @property displayOrder display order of this PublishList on the HomeScreen
 * @property purposeType purpose type of this PublishList
 *
 */
data class HomeScreenPublishList(
        @Json(name = "id") val id: Long,
        @Json(name = "publishListId") val publishListId: Long,
        @Json(name = "homeScreenId") val homeScreenId: Long? = null,
        @Json(name = "publishListDisplayName") val publishListDisplayName: String? = null,
        @Json(name = "displayOrder") val displayOrder: Int,
        @Json(name = "createdBy") val createdBy: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "updatedBy") val updatedBy: String? = null,
        @Json(name = "updatedDate") val updatedDate: Date? = null,
        @Json(name = "purposeType") val purposeType: PurposeTypeEnum? = null) {
    /**
     * Purpose type of a PublishList on a HomeScreen, serialized as an integer.
     *
     * Unknown serialized values map to `UNDEFINED`.
     */
    enum class PurposeTypeEnum(val serializedValue: Int) {
        /**
         * serializedValue numbers must stay unique, because fromJson returns the first constant
         * that matches in declaration order.
         */
        BILLBOARDS(1), CATEGORY_SELECTION(2), HOME_SELECTION(3),
        TITLE_SELECTION_PORTRAIT(4), TITLE_SELECTION_LANDSCAPE(5),
        TITLE_SELECTION_RESPONSIVE(6), TEXT_MENU(7), VIDEO_SELECTION(8),
        IMAGE_SELECTION(9), MIXED_ASSET_SELECTION(10), DOCUMENT_SELECTION(11),
        UNSTRUCTURED_SELECTION(12), UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): PurposeTypeEnum {
                // values() builds a new array on every call.
                for (type in values()) {
                    if (type.serializedValue == value) {
                        return type
                    }
                }
                // Any integer without a matching serializedValue decodes to UNDEFINED, so unknown
                // purpose types never make parsing fail.
                return UNDEFINED
            }

            @ToJson
            fun toJson(enum: PurposeTypeEnum): Int {
                // UNDEFINED always writes back -1 rather than the unknown value it came from, so
                // decoding 99 and encoding again yields -1.
                return enum.serializedValue
            }
        }
    }
}
