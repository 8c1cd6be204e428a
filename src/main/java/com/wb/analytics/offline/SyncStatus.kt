/*
 * The sync states an event row can hold, persisted in each table's sync_status column.
 */
package com.wb.analytics.offline

enum class SyncStatus {
    PENDING,
    FAIL,
    SUCCESS
}
