package com.wb.file_download

/**
 * `cacheKey` names the cached file and defaults to `url`.
 */

data class FileDownloaderUrl(
        val url: String,
        var cacheKey: String = url
)
