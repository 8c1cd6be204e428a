package com.wb.brainiac.model

import p7.g_2

/**
 * Snake_case keys map to camelCase properties. Every field defaults to null, so an update may
 * carry any subset of changes. The timestamp field is kept as a raw String.
 */
data class TicketUpdate (
        @field:g_2(name = "by") val by: By? = null,
        @field:g_2(name = "priority_change") val priorityChange: PriorityChange? = null,
        @field:g_2(name = "category_change") val categoryChange: CategoryChange? = null,
        @field:g_2(name = "timestamp") val timestamp: String? = null,
        @field:g_2(name = "due_date_change") val dueDateChange: DueDateChange? = null,
        @field:g_2(name = "time_spent") val timeSpent: Int? = null,
        @field:g_2(name = "update_id") val updateId: Int? = null,
        @field:g_2(name = "message") val message: TicketMessage? = null,
        @field:g_2(name = "assignee_change") val assigneeChange: AssigneeChange? = null,
        @field:g_2(name = "status_change") val statusChange: StatusChange? = null,
        @field:g_2(name = "satisfaction_survey") val satisfactionSurvey: String? = null
)
