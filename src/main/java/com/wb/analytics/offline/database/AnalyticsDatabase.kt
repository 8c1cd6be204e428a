/*
 * Room database holding the player and view event tables, built once per process and shared
 * through getInstance, from which callers take the DAOs.
 */
package com.wb.analytics.offline.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wb.analytics.offline.PlayerEventEntity
import com.wb.analytics.offline.ViewEventEntity

@Database(
    entities = [PlayerEventEntity::class, ViewEventEntity::class],
    version = 2,
    exportSchema = false,
)
abstract class AnalyticsDatabase : RoomDatabase() {

    companion object {

        private const val DB_NAME = "analytics_database"

        @Volatile
        private var instance: AnalyticsDatabase? = null

        /**
         * The volatile read skips the lock once the database exists; the second null check inside
         * synchronized stops two threads that both saw null from each building one.
         */
        fun getInstance(context: Context): AnalyticsDatabase {
            return instance ?: synchronized(this) {
                instance ?: createDb(context).also { instance = it }
            }
        }

        /**
         * The application context keeps the singleton from holding an Activity; a schema version
         * change drops and recreates the tables, losing stored rows.
         */
        private fun createDb(context: Context): AnalyticsDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                AnalyticsDatabase::class.java,
                DB_NAME
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }

    abstract fun playerEventDao(): PlayerEventDao

    abstract fun viewEventDao(): ViewEventDao
}
