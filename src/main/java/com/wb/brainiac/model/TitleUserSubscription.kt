/*
 * Models one user's subscription to a title as a Moshi-mapped record. Every field is nullable and
 * defaults to null, so missing JSON keys leave gaps instead of failing. The nested enum carries
 * integer codes, and its Adapter converts between those codes and the constants; the Adapter only
 * takes effect once it is added to a Moshi instance.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

data class TitleUserSubscription(

    @field:Json(name = "lastRunDate")
    val lastRunDate: Date? = null,

    @field:Json(name = "subscriptionContentType")
    val subscriptionContentType: SubscriptionContentTypeEnum? = null,

    @field:Json(name = "subscriptionDate")
    val subscriptionDate: Date? = null,

    @field:Json(name = "suggestedByUserId")
    val suggestedByUserId: Long? = null,

    @field:Json(name = "titleId")
    val titleId: Long? = null,

    @field:Json(name = "partnerId")
    val partnerId: Long? = null,

    @field:Json(name = "userId")
    val userId: Long? = null,

    @field:Json(name = "titleName")
    val titleName: String? = null,

    @field:Json(name = "clientFullName")
    val clientFullName: String? = null,

    @field:Json(name = "subscriptionDateTime")
    val subscriptionDateTime: Date? = null,

    @field:Json(name = "titletName")
    val titletName: String? = null
) {

    enum class SubscriptionContentTypeEnum(val serializedValue: Int) {
        ALL_VIDEOS(1),
        FULL_EPISODES(2),
        VAM_DELIVERY(3),
        EPISODIC_DELIVERY(4),
        IMAGES(5),
        FAVORITES(6),
        METADATA(7),
        UNDEFINED(-1);

        class Adapter {

            @FromJson
            fun fromJson(value: Int): SubscriptionContentTypeEnum {
                // This scans every constant in turn. An unmatched code, such as 9, falls back to
                // UNDEFINED instead of throwing.
                return SubscriptionContentTypeEnum.values().firstOrNull {
                    it.serializedValue == value
                } ?: SubscriptionContentTypeEnum.UNDEFINED
            }

            /**
             * UNDEFINED writes out as -1. So an unknown code read in, such as 9, comes back out as
             * -1 rather than 9.
             */
            @ToJson
            fun toJson(scte: SubscriptionContentTypeEnum): Int = scte.serializedValue
        }
    }
}
