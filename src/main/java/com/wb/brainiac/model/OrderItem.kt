/*
 * Moshi data model for one item of an order, linking an asset and its title to an order, with
 * audit fields. Every property is nullable and defaults to null, so keys missing from the JSON
 * stay null. assetType is sent as an integer through the nested Adapter, which takes effect only
 * once it is added to the Moshi builder. status is sent as its constant name.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

data class OrderItem(

    @Json(name = "assetId")
    val assetId: Long? = null,

    @Json(name = "assetType")
    val assetType: AssetTypeEnum? = null,

    @Json(name = "createdBy")
    val createdBy: String? = null,

    @Json(name = "createdDate")
    val createdDate: Date? = null,

    @Json(name = "displayTitleName")
    val displayTitleName: String? = null,

    @Json(name = "fullRunningOrder")
    val fullRunningOrder: String? = null,

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "orderId")
    val orderId: Long? = null,

    @Json(name = "parentTitleDisplayName")
    val parentTitleDisplayName: String? = null,

    @Json(name = "status")
    val status: StatusEnum? = null,

    @Json(name = "titleId")
    val titleId: Long? = null,

    @Json(name = "titleCategory")
    val titleCategory: Int? = null,

    @Json(name = "titleCategoryName")
    val titleCategoryName: String? = null,

    @Json(name = "updatedBy")
    val updatedBy: String? = null,

    @Json(name = "updatedDate")
    val updatedDate: Date? = null) {

    /**
     * Each constant carries its integer wire value, and UNDEFINED (-1) covers any value that is
     * not listed.
     */
    enum class AssetTypeEnum(val serializedValue: Int) {
        IMAGE(1),
        VIDEO(2),
        AUDIO(3),
        PRESS_RELEASE(4),
        PRESS_KIT(5),
        FACT_SHEET(6),
        SPEC_SHEET(7),
        SALES_SHEET(8),
        PROGRAMMING_GRID(9),
        BULLETIN(10),
        SYNOPSIS(11),
        MISCELLANEOUS(12),
        MERCHANDISE(13),
        RESEARCH_LINK(14),
        RESEARCH_FILE(15),
        BIZ_FILE(16),
        BIZ_DOC(17),
        MARKETING(18),
        SERIES_MARKETING_TOOL_KITS(19),
        MARS_VIDEO(20),
        DOCUMENT(21),
        SCRIPT(22),
        UNDEFINED(-1);

        class Adapter {
            // Unknown serialized values map to UNDEFINED
            @FromJson
            fun fromJson(value: Int): AssetTypeEnum {
                // Scans the entries in order and returns the first whose serializedValue matches.
                // The values are distinct, so 7 gives SPEC_SHEET, while 99 matches nothing and
                // falls through to UNDEFINED.
                for(ate in entries) {
                    if(ate.serializedValue == value) return ate
                }
                return UNDEFINED
            }

            @ToJson
            fun toJson(enum: AssetTypeEnum): Int {
                // UNDEFINED writes -1, so an unknown value such as 99 that was read earlier is
                // written back out as -1.
                return enum.serializedValue
            }
        }

    }

    /**
     * The wire names equal the constant names, and a string outside this list fails under Moshi's
     * standard enum handling.
     */
    enum class StatusEnum {
        @Json(name = "PROCESS_SUCCESS")
        PROCESS_SUCCESS,
        @Json(name = "PROCESS_FAIL")
        PROCESS_FAIL,
        @Json(name = "NOT_PROCESSED")
        NOT_PROCESSED,
        @Json(name = "READY_TO_DOWNLOAD")
        READY_TO_DOWNLOAD,
        @Json(name = "REQUESTED")
        REQUESTED,
        @Json(name = "APPROVED")
        APPROVED,
        @Json(name = "PROCESSING")
        PROCESSING,
        @Json(name = "IN_CART")
        IN_CART,
        @Json(name = "DOWNLOADED")
        DOWNLOADED,
        @Json(name = "ERROR")
        ERROR,
    }
}
