package com.wb.brainiac.model

import json.FieldName

/**
 * Every field is nullable and defaults to null, so a value can hold any subset of these keys; data
 * class equality compares all ten.
 */
data class UserAccountInformation(
    @FieldName(name = "address") val address: kotlin.String? = null,
    @FieldName(name = "city") val city: kotlin.String? = null,
    @FieldName(name = "companyName") val companyName: kotlin.String? = null,
    @FieldName(name = "country") val country: kotlin.String? = null,
    @FieldName(name = "email") val email: kotlin.String? = null,
    @FieldName(name = "name") val name: kotlin.String? = null,
    @FieldName(name = "lastName") val lastName: kotlin.String? = null,
    @FieldName(name = "dayPhone") val dayPhone: kotlin.String? = null,
    @FieldName(name = "state") val state: kotlin.String? = null,
    @FieldName(name = "zipCode") val zipCode: kotlin.String? = null,
)
