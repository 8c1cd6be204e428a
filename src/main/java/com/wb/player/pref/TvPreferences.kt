package com.wb.player.pref

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

/**
 * Stores the billboard channel id under a fixed key and each watch-next id under its asset id's
 * string.
 */
class TvPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    companion object {
        val preferencesName = "tv_preferences"
        val billboardChannel = "billboard_channel"

        fun from(context: Context?): TvPreferences? {
            return if (context != null) TvPreferences(context) else null
        }
    }

    /**
     * Clear all stored data. Including featured channel.
     */
    fun clearAll() {
        // Reads the channel before clearing, then restores it. Only a positive id is restored,
        // because -1 marks none saved.
        getBillboardChannel().let {
            preferences.edit().clear().apply()

            if (it > 0) {
                saveBillboardChannel(it)
            }
        }
    }

    /**
     * Delete Billboard Channel.
     * @return delete success.
     */
    fun deleteBillboardChannel(): Boolean {
        return try {
            preferences.edit().remove(billboardChannel).apply()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Delete watch next item.
     * @param assetId id of media asset.
     * @return delete success.
     */
    fun deleteWatchNext(assetId: Long?): Boolean {
        return try {
            // A null assetId becomes the key "null", so all null ids share one entry.
            preferences.edit().remove(assetId.toString()).apply()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Get Billboard channel id.
     * @return id of billboard channel.
     */
    fun getBillboardChannel(): Long {
        // Returns -1 when no channel has been saved.
        return preferences.getLong(billboardChannel, -1)
    }

    /**
     * Get WatchNext id.
     * @return WatchNext programId in the data base.
     */
    fun getWatchNext(assetId: Long?): Long {
        // Returns -1 when no watch-next id is saved for this asset.
        return preferences.getLong(assetId.toString(), -1)
    }

    /**
     * Save new Billboard Channel Id.
     * @param channelId Billboard channel id.
     * @return success of saving data.
     */
    fun saveBillboardChannel(channelId: Long): Boolean {
        return try {
            preferences.edit().putLong(billboardChannel, channelId).apply()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Save WatchNext id.
     * @param watchNextId id from watchNext data base.
     * @return success of saving data.
     */
    fun saveWatchNext(assetId: Long?, watchNextId: Long): Boolean {
        return try {
            preferences.edit().putLong(assetId.toString(), watchNextId).apply()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
