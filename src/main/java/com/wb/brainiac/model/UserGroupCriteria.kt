package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * @param criteriaType The criteria to check a user against.
 * @param criteriaValue The value of the criteria to check.
 * @param groupId The user group ID this criteria is applicable to.
 */
data class UserGroupCriteria (
    @Json(name = "criteriaType")
    val criteriaType: CriteriaTypeEnum? = null,
    @Json(name = "criteriaValue")
    val criteriaValue: String? = null,
    @Json(name = "groupId")
    val groupId: Long? = null
) {
    /**
     * The criteria to check a user against.
     * Values: COUNTRY,COMPANY,USER_GROUP
     */
    enum class CriteriaTypeEnum {
        @Json(name = "COUNTRY")
        COUNTRY,
        @Json(name = "COMPANY")
        COMPANY,
        @Json(name = "USER_GROUP")
        USER_GROUP
    }
}
