// Stand-in for androidx.tvprovider.media.tv.ChannelLogoUtils (androidx.tvprovider, not served by Maven Central).
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;

import java.io.IOException;
import java.io.OutputStream;

public final class ChannelLogoUtils {
    private ChannelLogoUtils() {
    }

    /** Writes the logo as PNG to the channel's logo uri; false when the provider refuses it. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
