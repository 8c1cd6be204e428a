/*
 * Records one update to a ticket: who made it, when, the time spent, and whichever priority,
 * category, due date, assignee, status or message change it carries. Every field defaults to null,
 * so a key absent from the JSON leaves that part unset.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TicketUpdate (
        @field:Json(name = "by") val by: By? = null,
        @field:Json(name = "priority_change") val priorityChange: PriorityChange? = null,
        @field:Json(name = "category_change") val categoryChange: CategoryChange? = null,
        @field:Json(name = "timestamp") val timestamp: String? = null,
        @field:Json(name = "due_date_change") val dueDateChange: DueDateChange? = null,
        @field:Json(name = "time_spent") val timeSpent: Int? = null,
        @field:Json(name = "update_id") val updateId: Int? = null,
        @field:Json(name = "message") val message: TicketMessage? = null,
        @field:Json(name = "assignee_change") val assigneeChange: AssigneeChange? = null,
        @field:Json(name = "status_change") val statusChange: StatusChange? = null,
        @field:Json(name = "satisfaction_survey") val satisfactionSurvey: String? = null
)
