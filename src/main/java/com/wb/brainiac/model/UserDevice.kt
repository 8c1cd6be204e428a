/*
 * A user's registered device, mapped by Moshi with each property bound to the JSON key of the same
 * name. Every property is nullable and defaults to null except deviceType and environment, which
 * start as integers.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * installId is the only var, so it can be reassigned after construction; the other properties
 * change only through copy().
 */
data class UserDevice (
    @Json(name = "createdBy")
    val createdBy: String? = null,
    @Json(name = "createdDate")
    val createdDate: Date? = null,
    @Json(name = "deviceDescription")
    val deviceDescription: String? = null,
    /** Mobile Device Token  */
    @Json(name = "deviceToken")
    val deviceToken: String? = null,
    /** Device Type ID  */
    @Json(name = "deviceType")
    val deviceType: Int? = DeviceTypeEnum.ANDROID_TV.ordinal,
    @Json(name = "endpointARN")
    val endpointARN: String? = null,
    /** mobile device environment e.g. UAT / Production  */
    @Json(name = "environment")
    val environment: Int? = 2,
    @Json(name = "id")
    val id: Long? = null,
    /** Device install ID  */
    @Json(name = "installId")
    var installId: String? = null,
    @Json(name = "platformString")
    val platformString: String? = null,
    @Json(name = "updatedBy")
    val updatedBy: String? = null,
    @Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @Json(name = "userId")
    val userId: Long? = null
) {
    /**
     * Mobile Device Type ID
     * Values: NONE,iOS,ANDROID,TVOS,DESKTOP,ANDROID_TV,ROKU
     */
    enum class DeviceTypeEnum {
        /**
         * deviceType stores an ordinal, so this order fixes its numbers: ANDROID_TV is 5, the
         * default, and inserting or reordering constants changes that value.
         */
        NONE, iOS, ANDROID, TVOS, DESKTOP, ANDROID_TV, ROKU
    }

    /**
     * mobile device environment e.g. UAT / Production
     * Values: DEV,PRODUCTION,UAT
     */
    enum class EnvironmentEnum {
        @Json(name = "DEV")
        DEV,
        @Json(name = "PRODUCTION")
        PRODUCTION,
        @Json(name = "UAT")
        UAT
    }
}
