/*
 * Picks the folder for downloaded files and releases the offline content managers it is given.
 */
package com.wb.player.download

import android.content.Context
import android.os.Environment

import com.bitmovin.player.api.offline.OfflineContentManager

import java.io.File

class FileManager(context: Context) {
    // Prefer the external movies folder when external storage is mounted
    val rootFolder: File? = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
        /**
         * getExternalFilesDir can return null, which is why rootFolder is nullable.
         */
        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    else
        context.filesDir

    fun releaseFiles(offlineFileList: List<OfflineContentManager>) {
        offlineFileList.forEach {
            // Each manager is released in list order.
            it.release()
        }
    }
}
