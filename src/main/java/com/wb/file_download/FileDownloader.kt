/*
 * Downloads files into an app cache subfolder and reuses them on later requests. download looks
 * for a file named by the MD5 of the cache key. On a miss it fetches the body, storeAndClose
 * writes it, and trimCache evicts the oldest files once the folder reaches cacheSize.
 */
package com.wb.file_download

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.core.Single
import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.extension.md5
import com.wb.extension.size
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import retrofit2.Retrofit
import timber.log.Timber
import okio.buffer
import okio.sink

class FileDownloader(
    context: Context,
    private val cacheId: String,
    private val cacheSize: Long
) {

    private val cacheDir: File =
        File(context.cacheDir.absolutePath + "/" + cacheId)

    private val client = OkHttpClient.Builder()
        .addNetworkInterceptor(StethoInterceptor())
        .build()

    private val fileService: FileDownloadApi =
        Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build()
                .create(FileDownloadApi::class.java)

    init {
        if (!cacheDir.exists()) cacheDir.mkdirs()
    }

    /**
     * URLs that share a cacheKey map to one file.
     */
    private fun getFile(url: FileDownloaderUrl) = File(cacheDir.absolutePath + "/" + url.cacheKey.md5())

    private fun isCached(url: FileDownloaderUrl) = getFile(url).exists()

    private fun storeAndClose(url: FileDownloaderUrl, response: ResponseBody): File {
        // contentLength is -1 when the length is unknown, so such bodies are rejected along with
        // empty ones.
        if (response.contentLength() <= 0L) {
            response.close()
            Timber.w("Received empty body when trying to download file with: url '" + url.url + "'")
            throw RuntimeException("Received empty body in the response for: url '" + url.url + "'")
        }
        val file = getFile(url)
        // Writing to a temp file and then renaming it keeps a partial download from appearing
        // under the final name, where isCached would take it as complete.
        val tmp = File.createTempFile(file.name, ".tmp", cacheDir)

        try {
            val sink = tmp.sink().buffer()
            try {
                sink.writeAll(response.source())
            } finally {
                sink.close()
            }
            if (!tmp.renameTo(file)) throw IOException("Could not move downloaded file for: url '" + url.url + "'")
        } catch (e: Throwable) {
            // Removes the partial temp file on a write or rename failure before rethrowing.
            tmp.delete()
            throw e
        } finally {
            response.close()
        }

        return file
    }

    // Deletes the oldest cached files until the cache is below its size limit, always keeping at least one
    private fun trimCache() {
        if (cacheDir.size() < cacheSize) return

        // Sorted oldest first by lastModified, so the file just stored, being newest, is deleted
        // last.
        val files = cacheDir.listFiles().toList().sortedBy { it.lastModified() }.toMutableList()

        while (cacheDir.size() >= cacheSize && files.size > 1) {
            val file = files.first()
            file.deleteRecursively()
            files.removeAt(0)
        }
    }

    fun download(url: FileDownloaderUrl): Single<File> {
        if (isCached(url)) return Single.just(getFile(url))

        // Trimming follows only a successful store, so a failed download leaves the cache
        // untouched.
        return fileService
                .getFile(url.url)
                .map { storeAndClose(url, it) }
                .doOnSuccess { trimCache() }
    }

}
