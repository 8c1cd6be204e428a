package com.wb.brainiac.model

import json.FieldName

/**
 * @param criteriaType The criteria to check a user against.
 * @param criteriaValue The value of the criteria to check.
 * @param groupId The user group ID this criteria is applicable to.
 */
data class UserGroupCriteria (
    @FieldName(name = "criteriaType")
    val criteriaType: CriteriaTypeEnum? = null,
    @FieldName(name = "criteriaValue")
    val criteriaValue: String? = null,
    @FieldName(name = "groupId")
    val groupId: Long? = null
) {
    /**
     * The criteria to check a user against.
     * Values: COUNTRY,COMPANY,USER_GROUP
     */
    enum class CriteriaTypeEnum {
        @FieldName(name = "COUNTRY")
        COUNTRY,
        @FieldName(name = "COMPANY")
        COMPANY,
        @FieldName(name = "USER_GROUP")
        USER_GROUP
    }
}
