// Stand-in for media3's HLS module (media3-exoplayer-hls, not served here): the manifest type a timeline window of an HLS source holds; without the module no HLS source is built, so no window holds one.
package androidx.media3.exoplayer.hls;

public final class HlsManifest {
    private HlsManifest() {
    }
}
