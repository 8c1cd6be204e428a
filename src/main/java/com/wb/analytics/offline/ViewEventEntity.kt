/*
 * Stores one ViewEvent as a Room row in wb_analytics_view_events next to its sync status, which
 * starts as PENDING. The default id of 0 lets Room assign the key on insert.
 */
package com.wb.analytics.offline

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.wb.analytics.model.ViewEvent

@Entity(tableName = "wb_analytics_view_events")
data class ViewEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,


    @ColumnInfo(name = "event_body")
    val event: ViewEvent,

    @ColumnInfo(name = "sync_status")
    var syncStatus: SyncStatus = SyncStatus.PENDING
)
