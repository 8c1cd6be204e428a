package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Every property is nullable and defaults to null, so an Order can be built from any subset of
 * fields. Callers must handle null everywhere, including id and status. Each FieldName string
 * repeats its property's exact spelling, so a renamed property keeps its old key only if the
 * annotation is left unchanged.
 */
data class Order(
    @field:FieldName(name = "approveOrDenyDate")
    val approveOrDenyDate: Date? = null,
    @field:FieldName(name = "approverUserId")
    val approverUserId: Long? = null,
    @field:FieldName(name = "clientUserId")
    val clientUserId: Long? = null,
    @field:FieldName(name = "clientFullName")
    val clientFullName: String? = null,
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "deliverToUserId")
    val deliverToUserId: Long? = null,
    @field:FieldName(name = "downloadRenditionType")
    val downloadRenditionType: String? = null,
    @field:FieldName(name = "dueDate")
    val dueDate: Date? = null,

    @field:FieldName(name = "id")
    val id: Long? = null,

    @field:FieldName(name = "name")
    val name: String? = null,
    @field:FieldName(name = "orderCommment")
    val orderCommment: String? = null,
    @field:FieldName(name = "orderDate")
    val orderDate: Date? = null,
    @field:FieldName(name = "requestDate")
    val requestDate: Date? = null,
    @field:FieldName(name = "requesterUserId")
    val requesterUserId: Long? = null,
    @field:FieldName(name = "status")
    val status: StatusEnum? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "videoCount")
    val videoCount: Int? = null,
    @field:FieldName(name = "imageCount")
    val imageCount: Int? = null
) {
    // Each constant's FieldName matches its Kotlin name. Inserting a constant mid-list shifts the
    // ordinal of every later one, which changes any code relying on ordinal or compareTo.
    enum class StatusEnum {
        @FieldName(name = "APPROVED") APPROVED,
        @FieldName(name = "APPROVED_WITH_MODIFICATION") APPROVED_WITH_MODIFICATION,
        @FieldName(name = "BY_CLIENT_IN_PROCESS") BY_CLIENT_IN_PROCESS,
        @FieldName(name = "CART_MODE") CART_MODE,
        @FieldName(name = "DENIED") DENIED,
        @FieldName(name = "FULFILLED") FULFILLED,
        @FieldName(name = "FULFILMENT") FULFILMENT,
        @FieldName(name = "MAM_FALSE") MAM_FALSE,
        @FieldName(name = "IN_PROCESS") IN_PROCESS,
        @FieldName(name = "IN_PROCESS_BUT_MODIFIED") IN_PROCESS_BUT_MODIFIED,
        @FieldName(name = "IN_PROCESS_BUT_MODIFIED_BY_FIELD_OFFICER") IN_PROCESS_BUT_MODIFIED_BY_FIELD_OFFICER,
        @FieldName(name = "SAVED") SAVED,
        @FieldName(name = "STANDING_ORDER_IN_PROCESS") STANDING_ORDER_IN_PROCESS,
        @FieldName(name = "REQUESTED") REQUESTED,
        @FieldName(name = "PARTIALLY_FULFILMENT") PARTIALLY_FULFILMENT,
        @FieldName(name = "ERROR") ERROR
    }

}
