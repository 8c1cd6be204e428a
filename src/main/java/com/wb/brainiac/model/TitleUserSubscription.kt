package com.wb.brainiac.model

import java.util.Date
import p7.f_2
import p7.g_2
import p7.u_2

/**
 * Every property defaults to null, so any subset may be absent.
 */
data class TitleUserSubscription(

    @field:g_2(name = "lastRunDate")
    val lastRunDate: Date? = null,

    @field:g_2(name = "subscriptionContentType")
    val subscriptionContentType: SubscriptionContentTypeEnum? = null,

    @field:g_2(name = "subscriptionDate")
    val subscriptionDate: Date? = null,

    @field:g_2(name = "suggestedByUserId")
    val suggestedByUserId: Long? = null,

    @field:g_2(name = "titleId")
    val titleId: Long? = null,

    @field:g_2(name = "partnerId")
    val partnerId: Long? = null,

    @field:g_2(name = "userId")
    val userId: Long? = null,

    @field:g_2(name = "titleName")
    val titleName: String? = null,

    @field:g_2(name = "clientFullName")
    val clientFullName: String? = null,

    @field:g_2(name = "subscriptionDateTime")
    val subscriptionDateTime: Date? = null,

    @field:g_2(name = "titletName")
    val titletName: String? = null
) {

    /**
     * Each entry is stored as its serializedValue, which must stay unique because fromJson takes
     * the first match.
     */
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

            @f_2
            fun fromJson(value: Int): SubscriptionContentTypeEnum {
                // Any integer without a matching entry, such as 0 or 9, becomes UNDEFINED instead
                // of failing, and toJson then writes -1, so the original number is lost.
                return SubscriptionContentTypeEnum.values().firstOrNull {
                    it.serializedValue == value
                } ?: SubscriptionContentTypeEnum.UNDEFINED
            }

            @u_2
            fun toJson(scte: SubscriptionContentTypeEnum): Int = scte.serializedValue
        }
    }
}
