package com.bitmovin.player.core.offline

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import java.util.WeakHashMap

/** The one cache of each offline content's cache folder in this process (a SimpleCache locks its folder). */
internal object OfflineCacheFactory {
    private val caches = HashMap<String, SimpleCache>()
    private val databaseProviders = WeakHashMap<Context, DatabaseProvider>()

    @JvmStatic
    fun getDatabaseProvider(context: Context): DatabaseProvider = synchronized(databaseProviders) {
        val appContext = context.applicationContext ?: context
        databaseProviders.getOrPut(appContext) { StandaloneDatabaseProvider(appContext) }
    }

    @JvmStatic
    fun getCache(context: Context, directory: File): Cache = synchronized(caches) {
        caches.getOrPut(directory.absolutePath) {
            SimpleCache(directory, NoOpCacheEvictor(), getDatabaseProvider(context))
        }
    }

    /** Releases the cache of [directory] and deletes what it holds. */
    @JvmStatic
    fun deleteCache(context: Context, directory: File) = synchronized(caches) {
        caches.remove(directory.absolutePath)?.release()
        SimpleCache.delete(directory, getDatabaseProvider(context))
    }
}
