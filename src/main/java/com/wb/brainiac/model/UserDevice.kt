package com.wb.brainiac.model

import json.FieldName
import java.util.Date

/**
 * Every property is nullable with a default, so UserDevice() builds without arguments. installId
 * is the only var and can be set after construction.
 */
data class UserDevice (
    @FieldName(name = "createdBy")
    val createdBy: String? = null,
    @FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @FieldName(name = "deviceDescription")
    val deviceDescription: String? = null,
    /** Mobile Device Token  */
    @FieldName(name = "deviceToken")
    val deviceToken: String? = null,
    /** Device Type ID  */
    @FieldName(name = "deviceType")
    val deviceType: Int? = DeviceTypeEnum.ANDROID_TV.ordinal,
    @FieldName(name = "endpointARN")
    val endpointARN: String? = null,
    /** mobile device environment e.g. UAT / Production  */
    @FieldName(name = "environment")
    val environment: Int? = 2,
    @FieldName(name = "id")
    val id: Long? = null,
    /** Device install ID  */
    @FieldName(name = "installId")
    var installId: String? = null,
    @FieldName(name = "platformString")
    val platformString: String? = null,
    @FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @FieldName(name = "userId")
    val userId: Long? = null
) {
    /**
     * Mobile Device Type ID
     * Values: NONE,iOS,ANDROID,TVOS,DESKTOP,ANDROID_TV,ROKU
     */
    enum class DeviceTypeEnum {
        /**
         * deviceType stores an ordinal of this enum, so its default is ANDROID_TV.ordinal = 5
         * (NONE = 0 up to ROKU = 6). Reordering or inserting constants changes that number.
         */
        NONE, iOS, ANDROID, TVOS, DESKTOP, ANDROID_TV, ROKU
    }

    /**
     * mobile device environment e.g. UAT / Production
     * Values: DEV,PRODUCTION,UAT
     */
    enum class EnvironmentEnum {
        @FieldName(name = "DEV")
        DEV,
        @FieldName(name = "PRODUCTION")
        PRODUCTION,
        @FieldName(name = "UAT")
        UAT
    }
}
