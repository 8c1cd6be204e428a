/*
 * Room DAO for wb_analytics_view_events, offering bulk insert, single-row delete and reads of all
 * rows or of rows with one sync status.
 */
package com.wb.analytics.offline.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.wb.analytics.offline.SyncStatus
import com.wb.analytics.offline.ViewEventEntity

@Dao
interface ViewEventDao {

    @Query("SELECT * FROM wb_analytics_view_events")
    fun getAll(): List<ViewEventEntity>

    /**
     * Uses the default ABORT strategy, so a clashing id aborts the insert.
     */
    @Insert
    fun insertAll(playerEventList: List<ViewEventEntity>)

    @Delete
    fun delete(viewEvent: ViewEventEntity)

    @Query("SELECT * FROM wb_analytics_view_events WHERE sync_status = :syncStatus")
    fun findBySyncState(syncStatus: SyncStatus) : List<ViewEventEntity>

}
