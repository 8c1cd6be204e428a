package com.bitmovin.player.core.downloadhelper

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.DownloadHelper

/** A helper that reads the tracks of the source at [uri] (of MIME type [mimeType]) through [dataSourceFactory]. */
internal fun buildDownloadHelper(
    uri: Uri,
    mimeType: String,
    context: Context,
    dataSourceFactory: DataSource.Factory,
): DownloadHelper = DownloadHelper.forMediaItem(
    context,
    MediaItem.Builder().setUri(uri).setMimeType(mimeType).build(),
    DefaultRenderersFactory(context),
    dataSourceFactory,
)
