/*
 * Holds one ticket record decoded from JSON with Moshi, where each property's @Json field
 * annotation names the JSON key it is read from. Every property is nullable and defaults to null,
 * so a key missing from the payload leaves that property null instead of failing the decode.
 * Nested objects and arrays decode into other model types such as TicketStatus, BrowseUser and
 * lists of TicketUpdate.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * JSON keys mix camelCase (subject through user) and snake_case (display_id onward), so a renamed
 * property must keep its annotation name. Timestamps and due_date stay raw strings and are never
 * parsed here, and tags is a single string, not a list.
 */
data class Ticket(
    @field:Json(name = "subject") val subject: String? = null,
    @field:Json(name = "tags") val tags: String? = null,
    @field:Json(name = "visibleOnlyStaff") val visibleOnlyStaff: Boolean? = null,
    @field:Json(name = "jiraIssueId") val jiraIssueId: String? = null,
    @field:Json(name = "unresponded") val unresponded: Boolean? = null,
    @field:Json(name = "source") val source: String? = null,
    @field:Json(name = "category") val category: TicketCategory? = null,
    @field:Json(name = "status") val status: TicketStatus? = null,
    @field:Json(name = "priority") val priority: Priority? = null,
    @field:Json(name = "user") val user: BrowseUser? = null,
    @field:Json(name = "updates") val updates: List<TicketUpdate>? = null,
    @field:Json(name = "subscribers") val subscribers: List<Subscribers>? = null,
    @field:Json(name = "display_id") val displayId: String? = null,
    @field:Json(name = "first_message") val firstMessage: String? = null,
    @field:Json(name = "last_user_reply_at") val lastUserReplyAt: String? = null,
    @field:Json(name = "time_spent") val timeSpent: Int? = null,
    @field:Json(name = "id") val id: Int? = null,
    @field:Json(name = "attachments_count") val attachmentsCount: Int? = null,
    @field:Json(name = "last_updated_at") val lastUpdatedAt: String? = null,
    @field:Json(name = "last_staff_reply_at") val lastStaffReplyAt: String? = null,
    @field:Json(name = "messages_count") val messagesCount: Int? = null,
    @field:Json(name = "sla_breaches") val slaBreaches: Int? = null,
    @field:Json(name = "due_date") val dueDate: String? = null,
    @field:Json(name = "created_at") val createdAt: String? = null,
    @field:Json(name = "merged_to") val mergedTo: String? = null,
    @field:Json(name = "merged_tickets") val mergedTickets: List<String>? = null,
    @field:Json(name = "assigned_to") val assignedTo: AssignedTo? = null,
    @field:Json(name = "custom_fields") val customFields: List<CustomFieldTicket>? = null
)
