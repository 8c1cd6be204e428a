/*
 * Stores one PlayerEvent as a Room row in wb_analytics_events next to its sync status, which
 * starts as PENDING. The default id of 0 lets Room assign the key on insert.
 */
package com.wb.analytics.offline

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.wb.analytics.model.PlayerEvent

@Entity(tableName = "wb_analytics_events")
data class PlayerEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,


    @ColumnInfo(name = "event_body")
    val event: PlayerEvent,

    @ColumnInfo(name = "sync_status")
    var syncStatus: SyncStatus = SyncStatus.PENDING
)
