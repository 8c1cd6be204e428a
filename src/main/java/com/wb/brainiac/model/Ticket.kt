package com.wb.brainiac.model

import p7.g_2

/**
 * Every property is nullable and defaults to null, so Ticket() can be built with no arguments and
 * any value not supplied stays null; callers must null-check even id. The name strings mix
 * camelCase and snake_case, so keep each one exactly as written when renaming a property.
 * Generated equals compares every field, including the lists.
 */
data class Ticket(
    @field:g_2(name = "subject") val subject: String? = null,
    @field:g_2(name = "tags") val tags: String? = null,
    @field:g_2(name = "visibleOnlyStaff") val visibleOnlyStaff: Boolean? = null,
    @field:g_2(name = "jiraIssueId") val jiraIssueId: String? = null,
    @field:g_2(name = "unresponded") val unresponded: Boolean? = null,
    @field:g_2(name = "source") val source: String? = null,
    @field:g_2(name = "category") val category: TicketCategory? = null,
    @field:g_2(name = "status") val status: TicketStatus? = null,
    @field:g_2(name = "priority") val priority: Priority? = null,
    @field:g_2(name = "user") val user: User? = null,
    @field:g_2(name = "updates") val updates: List<TicketUpdate>? = null,
    @field:g_2(name = "subscribers") val subscribers: List<Subscribers>? = null,
    @field:g_2(name = "display_id") val displayId: String? = null,
    @field:g_2(name = "first_message") val firstMessage: String? = null,
    @field:g_2(name = "last_user_reply_at") val lastUserReplyAt: String? = null,
    @field:g_2(name = "time_spent") val timeSpent: Int? = null,
    @field:g_2(name = "id") val id: Int? = null,
    @field:g_2(name = "attachments_count") val attachmentsCount: Int? = null,
    @field:g_2(name = "last_updated_at") val lastUpdatedAt: String? = null,
    @field:g_2(name = "last_staff_reply_at") val lastStaffReplyAt: String? = null,
    @field:g_2(name = "messages_count") val messagesCount: Int? = null,
    @field:g_2(name = "sla_breaches") val slaBreaches: Int? = null,
    @field:g_2(name = "due_date") val dueDate: String? = null,
    @field:g_2(name = "created_at") val createdAt: String? = null,
    @field:g_2(name = "merged_to") val mergedTo: String? = null,
    @field:g_2(name = "merged_tickets") val mergedTickets: List<String>? = null,
    @field:g_2(name = "assigned_to") val assignedTo: AssignedTo? = null,
    @field:g_2(name = "custom_fields") val customFields: List<CustomFieldTicket>? = null
)
