package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so an Order can be built from any subset of
 * fields. Callers must handle null everywhere, including id and status. Each Json string
 * repeats its property's exact spelling, so a renamed property keeps its old key only if the
 * annotation is left unchanged.
 */
data class Order(
    @field:Json(name = "approveOrDenyDate")
    val approveOrDenyDate: Date? = null,
    @field:Json(name = "approverUserId")
    val approverUserId: Long? = null,
    @field:Json(name = "clientUserId")
    val clientUserId: Long? = null,
    @field:Json(name = "clientFullName")
    val clientFullName: String? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "deliverToUserId")
    val deliverToUserId: Long? = null,
    @field:Json(name = "downloadRenditionType")
    val downloadRenditionType: String? = null,
    @field:Json(name = "dueDate")
    val dueDate: Date? = null,

    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "orderCommment")
    val orderCommment: String? = null,
    @field:Json(name = "orderDate")
    val orderDate: Date? = null,
    @field:Json(name = "requestDate")
    val requestDate: Date? = null,
    @field:Json(name = "requesterUserId")
    val requesterUserId: Long? = null,
    @field:Json(name = "status")
    val status: StatusEnum? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "videoCount")
    val videoCount: Int? = null,
    @field:Json(name = "imageCount")
    val imageCount: Int? = null
) {
    // Each constant's Json matches its Kotlin name. Inserting a constant mid-list shifts the
    // ordinal of every later one, which changes any code relying on ordinal or compareTo.
    enum class StatusEnum {
        @Json(name = "APPROVED") APPROVED,
        @Json(name = "APPROVED_WITH_MODIFICATION") APPROVED_WITH_MODIFICATION,
        @Json(name = "BY_CLIENT_IN_PROCESS") BY_CLIENT_IN_PROCESS,
        @Json(name = "CART_MODE") CART_MODE,
        @Json(name = "DENIED") DENIED,
        @Json(name = "FULFILLED") FULFILLED,
        @Json(name = "FULFILMENT") FULFILMENT,
        @Json(name = "MAM_FALSE") MAM_FALSE,
        @Json(name = "IN_PROCESS") IN_PROCESS,
        @Json(name = "IN_PROCESS_BUT_MODIFIED") IN_PROCESS_BUT_MODIFIED,
        @Json(name = "IN_PROCESS_BUT_MODIFIED_BY_FIELD_OFFICER") IN_PROCESS_BUT_MODIFIED_BY_FIELD_OFFICER,
        @Json(name = "SAVED") SAVED,
        @Json(name = "STANDING_ORDER_IN_PROCESS") STANDING_ORDER_IN_PROCESS,
        @Json(name = "REQUESTED") REQUESTED,
        @Json(name = "PARTIALLY_FULFILMENT") PARTIALLY_FULFILMENT,
        @Json(name = "ERROR") ERROR
    }

}
