/*
 * Room DAO for wb_analytics_events: inserts, updates and deletes PlayerEventEntity rows, and reads
 * or deletes them by sync status. Every method is blocking and returns only when the query has
 * run.
 */
package com.wb.analytics.offline.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wb.analytics.offline.PlayerEventEntity
import com.wb.analytics.offline.SyncStatus

@Dao
interface PlayerEventDao {

    @Query("SELECT * FROM wb_analytics_events")
    fun getAll(): List<PlayerEventEntity>

    /**
     * Uses the default ABORT strategy, so inserting an entity whose nonzero id already exists
     * throws.
     */
    @Insert
    fun insertAll(playerEventList: List<PlayerEventEntity>)

    @Insert
    fun insert(playerEvent: PlayerEventEntity)

    @Delete
    fun delete(playerEvent: PlayerEventEntity)

    /**
     * Matches the row by id and changes nothing if no row has it; REPLACE settles a constraint
     * conflict by replacing the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(playerEvent: PlayerEventEntity)

    @Query("SELECT * FROM wb_analytics_events WHERE sync_status = :syncStatus")
    fun findBySyncState(syncStatus: SyncStatus) : List<PlayerEventEntity>

    @Query("DELETE FROM wb_analytics_events")
    fun deleteAll()

    /**
     * Unlike the parameterless overload, removes only rows with the given status.
     */
    @Query("DELETE FROM wb_analytics_events WHERE sync_status = :syncStatus")
    fun deleteAll(syncStatus: SyncStatus)


}
