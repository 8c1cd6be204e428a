/*
 * Adapts a thumbnail data parser to media3's loadable parser interface, handing it the stream's
 * bytes and the URI as a string.
 */
package com.bitmovin.player.core.thumbnail

import android.net.Uri
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.io.readBytes
import com.bitmovin.player.core.thumbnaildata.DefaultThumbnailDataParser
import com.bitmovin.player.core.thumbnaildata.ThumbnailDataParser
import vtt.VttParser
import java.io.InputStream

internal class ThumbnailParser(
    private val parser: ThumbnailDataParser = DefaultThumbnailDataParser(VttParser()),
) : ParsingLoadable.Parser<List<Thumbnail>> {
    override fun parse(uri: Uri, inputStream: InputStream): List<Thumbnail> {
        // Reads the entire stream before parsing, so memory use grows with file size.
        val thumbnailData = inputStream.readBytes()
        return parser.parse(thumbnailData, uri.toString())
    }
}
