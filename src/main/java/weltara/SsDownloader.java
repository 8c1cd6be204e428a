package weltara;

import androidx.media3.common.G_2;
import androidx.media3.datasource.e_2;
import androidx.media3.datasource.h_2;
import androidx.media3.exoplayer.offline.E_2;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.upstream.o_2;

import mediautil.Checks;
import mediautil.UriUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A downloader for SmoothStreaming streams.
 */
public class SsDownloader extends E_2<androidx.media3.exoplayer.smoothstreaming.manifest.a_2> {

    /**
     * @param mediaItem The {@link G_2} to be downloaded.
     * @param cacheDataSourceFactory A factory for reading data from the cache.
     * @param executor An {@link Executor} used to make requests for the media being downloaded.
     */
    public SsDownloader(
            G_2 mediaItem, androidx.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory, Executor executor) {
        // The manifest URI is rewritten with UriUtil.fixManifestUri, and the default parser is
        // used. 20000L is maxMergedSegmentStartTimeDiffUs, which is 20000 µs, or 20 ms.
        this(
                mediaItem.b().i(UriUtil.fixManifestUri(Checks.checkNotNull(mediaItem.i).h)).a(),
                new SsManifestParser(),
                cacheDataSourceFactory,
                executor,
                20000L);
    }

    /**
     * @param mediaItem The {@link G_2} to be downloaded.
     * @param manifestParser A parser for the manifest.
     * @param cacheDataSourceFactory A factory for reading data from the cache.
     * @param executor An {@link Executor} used to make requests for the media being downloaded.
     */
    public SsDownloader(
            G_2 mediaItem,
            o_2.a_2<androidx.media3.exoplayer.smoothstreaming.manifest.a_2> manifestParser,
            androidx.media3.datasource.cache.a_2.c_2 cacheDataSourceFactory,
            Executor executor,
            long maxMergedSegmentStartTimeDiffUs) {
        super(mediaItem, manifestParser, cacheDataSourceFactory, executor, maxMergedSegmentStartTimeDiffUs);
    }

    /**
     * Adds one entry for every pair of an index into streamElement.j and an index below
     * streamElement.k. For example, a length of 2 and k = 10 give 20 entries per element. An empty
     * manifest.f gives an empty list.
     */
    @Override
    public List<E_2.c_2> g(
            e_2 dataSource, androidx.media3.exoplayer.smoothstreaming.manifest.a_2 manifest, boolean removing) {
        ArrayList<E_2.c_2> streamKeys = new ArrayList<>();
        for (androidx.media3.exoplayer.smoothstreaming.manifest.a_2.b_2 streamElement : manifest.f) {
            for (int i = 0; i < streamElement.j.length; i++) {
                for (int j = 0; j < streamElement.k; j++) {
                    streamKeys.add(
                            new E_2.c_2(
                                    streamElement.e(j),
                                    new h_2(streamElement.a(i, j))));
                }
            }
        }
        return streamKeys;
    }
}
