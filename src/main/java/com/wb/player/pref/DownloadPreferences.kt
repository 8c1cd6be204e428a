package com.wb.player.pref

import android.content.Context
import android.content.SharedPreferences
import com.wb.file_download.DownloadState
import com.wb.json.JSON
import com.wb.player.download.DownloadItem
import com.wb.player.download.DownloadManager
import org.json.JSONObject
import timber.log.Timber

/**
 * Each download is one JSON string stored under its asset id as the key, so saving again under the
 * same id replaces the earlier entry.
 */
class DownloadPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    companion object {
        const val preferencesName = "downloads"

        const val ID = "assetId"
        const val URL = "url"
        const val LICENSE = "licenseUrl"
        const val DRM_TOKEN = "drmToken"
        const val QUALITY = "videoQuality"
        const val PROGRESS = "progress"
        const val SEEK = "currentSeek"
        const val STATE = "state"
        const val EXPIRE_DATE = "expireDate"

        fun from(context: Context?): DownloadPreferences? {
            return if (context != null) DownloadPreferences(context) else null
        }
    }

    /**
     * Clear all stored data.
     */
    fun clearAll() {
        preferences.edit().clear().apply()
    }

    /**
     * Delete selected item.
     * @param id item to delete.
     * @return success of deletion.
     */
    fun deleteItem(id: Long): Boolean {
        // Always returns true. apply() writes to disk in the background, so this is not proof that
        // the entry reached disk.
        preferences.edit().remove(id.toString()).apply()
        return true
    }

    /**
     * Get saved item.
     * @param id id of remote asset.
     * @return saved download data.
     */
    fun getDownloadItem(id: Long): DownloadItem? {
        // The org.json getters throw JSONException when a required field is missing. Only
        // EXPIRE_DATE may be absent, and then it becomes null.
        preferences.getString(id.toString(), null)?.let { string ->
            val json = JSONObject(string)
            val item = DownloadItem(json.getLong(ID))
            item.url = json.getString(URL)
            item.licenseUrl = json.getString(LICENSE)
            item.videoQuality = json.getString(QUALITY)
            item.currentSeek = json.getDouble(SEEK)
            item.progress = json.getDouble(PROGRESS).toFloat()
            item.expireDate = if (json.has(EXPIRE_DATE)) json.getLong(EXPIRE_DATE) else null

            // Any stored value other than 1, 2 or 3, including 0, is read back as IDLE.
            item.state = when (json.getInt(STATE)) {
                1 -> DownloadState.PENDING
                2 -> DownloadState.DOWNLOADING
                3 -> DownloadState.COMPLETE
                else -> DownloadState.IDLE
            }

            return item
        }

        return null
    }

    /**
     * Get all saved items.
     * @return List of download items.
     */
    fun getDownloadList(): List<DownloadItem> {
        val downloads = mutableListOf<DownloadItem>()

        // Values that are not strings are skipped, as are strings for which fromJson returns null.
        preferences?.all?.values?.let {
            for (item in it) {
                if (item is String) {
                    val json = JSON().fromJson(DownloadItem::class.java, item)
                    json?.let { dlItem -> downloads.add(dlItem) }
                }
            }
        }

        //remove duplicates
        val set = HashSet<Long?>()
        val resultList = ArrayList<DownloadItem>()
        val iterator = downloads.iterator()
        while (iterator.hasNext()) {
            val dlItem = iterator.next()
            if (set.add(dlItem.assetId)) {
                resultList.add(dlItem)
            }
        }

        return resultList
    }

    /**
     * Get all saved items.
     * @return List of download items.
     */
    fun getLwDownloadList(): List<DownloadItem> {
        val downloads = mutableListOf<DownloadItem>()

        preferences?.all?.let {
            for ((key, item) in it) {
                if (item is String) {
                    val json = JSONObject(item)
                    // The item id comes from the key, not the JSON. A key that is not a number
                    // throws NumberFormatException.
                    val downloadItem = DownloadItem(key.toLong())
                    downloadItem.url = if (json.has(URL)) json.getString(URL) else DownloadManager.EMPTY_URL
                    downloads.add(downloadItem)
                }
            }
        }

        //remove duplicates
        val set = HashSet<Long?>()
        val resultList = ArrayList<DownloadItem>()
        val iterator = downloads.iterator()
        while (iterator.hasNext()) {
            val dlItem = iterator.next()
            if (set.add(dlItem.assetId)) {
                resultList.add(dlItem)
            }
        }

        return resultList
    }

    /**
     * Get only url of saved item.
     * @param id id.
     * @return url of saved item only (lightweight data).
     */
    fun getOnlyUrl(id: Long): String? {
        preferences.getString(id.toString(), null)?.let { string ->
            val json = JSONObject(string)
            // A missing URL field gives EMPTY_URL. A missing entry gives null, so callers can tell
            // the two cases apart.
            return if (json.has(URL)) json.getString(URL) else DownloadManager.EMPTY_URL
        }

        return null
    }

    /**
     * Get saved item.
     * @param id id of remote asset.
     * @return saved download data.
     */
    fun getStreamingDownloadItem(id: Long): DownloadItem? {
        return try {
            // An entry that fails to parse is removed, so the next read returns null instead of
            // failing again.
            JSON().fromJson(DownloadItem::class.java, preferences.getString(id.toString(), null))
        } catch (e: Exception) {
            deleteItem(id)
            null
        }
    }

    /**
     * Checks for a saved item with provided id.
     * @param id id of remote asset.
     * @return true if download was already saved.
     */
    fun isAlreadyDownloaded(id: Long): Boolean {
        // Only checks that an entry exists. It does not check the download state.
        return preferences.getString(id.toString(), null) != null
    }

    /**
     * Store new item.
     * @param id id of remote asset.
     * @param value download data.
     */
    fun saveDownload(id: Long, value: DownloadItem) {
        // The caller's id is the key, and it may differ from value.assetId. updateItem keys by
        // assetId instead.
        JSON().toJson(DownloadItem::class.java, value).let {
            preferences.edit().putString(id.toString(), it).apply()
        }
    }

    /**
     * Update existing DownloadItem
     * @param id id of remote asset.
     * @param expireDate date of media expiration.
     */
    fun updateDownload(id: Long, expireDate: Long?) {
        val string = preferences?.getString(id.toString(), null)
        // Does nothing when no entry exists or it does not parse.
        val dlItem = JSON().fromJson(DownloadItem::class.java, string)

        if (dlItem != null) {
            dlItem.expireDate = expireDate
            val updated = JSON().toJson(DownloadItem::class.java, dlItem)
            // commit() writes synchronously, unlike the apply() calls elsewhere.
            preferences.edit().putString(id.toString(), updated).commit()
        }
    }

    /**
     * Update existing item.
     * @param item downloaded item data.
     * @return success of update.
     */
    fun updateItem(item: DownloadItem): Boolean {
        return try {
            JSON().toJson(DownloadItem::class.java, item).let {
                // The key comes from item.assetId, so this overwrites whatever saveDownload stored
                // under that id.
                preferences.edit().putString(item.assetId.toString(), it).apply()
            }
            true
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }
}
