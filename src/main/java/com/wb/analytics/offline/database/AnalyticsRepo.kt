/*
 * Stores player events and reads them back by sync status through the player event DAO. Both DAOs
 * come from the shared AnalyticsDatabase instance, and every call blocks the calling thread until
 * Room finishes.
 */
package com.wb.analytics.offline.database

import android.content.Context
import com.wb.analytics.model.PlayerEvent
import com.wb.analytics.offline.PlayerEventEntity
import com.wb.analytics.offline.SyncStatus

class AnalyticsRepo(val context: Context) {


    private val playerEventDao = AnalyticsDatabase.getInstance(context).playerEventDao()
    private val viewEventDao = AnalyticsDatabase.getInstance(context).viewEventDao()

    fun insertPlayerEvent(playerEvent: PlayerEvent){
        val entity = PlayerEventEntity(event = playerEvent)
        playerEventDao.insert(entity)
    }

    /**
     * Builds a fresh entity with id 0 and PENDING status; Room matches updates by primary key, so
     * to change a stored row pass the loaded entity to the other overload.
     */
    fun updatePlayerEvent(playerEvent: PlayerEvent){
        val entity = PlayerEventEntity(event = playerEvent)
        playerEventDao.update(entity)
    }

    fun updatePlayerEvent(playerEvent: PlayerEventEntity){
        playerEventDao.update(playerEvent)
    }

    /**
     * Clears every player event row whatever its status, unlike purge.
     */
    fun deleteAllPlayerEvent(){
        playerEventDao.deleteAll()
    }

    fun getPendingList(): List<PlayerEventEntity> =
            playerEventDao.findBySyncState(SyncStatus.PENDING)


    fun getSuccessList(): List<PlayerEventEntity> =
            playerEventDao.findBySyncState(SyncStatus.SUCCESS)

    fun getFailList(): List<PlayerEventEntity> =
            playerEventDao.findBySyncState(SyncStatus.FAIL)

    /**
     * Removes only SUCCESS rows; PENDING and FAIL rows stay in the table.
     */
    fun purge(){
        playerEventDao.deleteAll(SyncStatus.SUCCESS)
    }


}
