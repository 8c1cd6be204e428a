/*
 * Supplies the notification's large icon from the current source's poster image, loading it in the
 * background and caching the last result per poster URL. getCurrentLargeIcon returns the cached
 * bitmap when the URL matches the last one requested. Otherwise it cancels any unfinished load,
 * starts a new BitmapLoadTask and returns null. A finished, uncancelled task caches its result and
 * hands it to the manager's BitmapCallback, which reposts the notification.
 */
package com.bitmovin.player.notification;

import android.app.PendingIntent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.ImageLoaderTask;
import com.bitmovin.player.config.URLResource;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.util.cast.CastSessionChecks;

/**
 * Uses the poster image of the current source as large notification icon.
 */
public class DefaultMediaDescriptor implements MediaDescriptionAdapter {

    @Nullable
    private Bitmap largeIcon;
    private String posterUrl;
    private BitmapLoadTask currentTask;
    private AssetManager assetManager;

    public DefaultMediaDescriptor(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Nullable
    @Override
    public Bitmap getCurrentLargeIcon(BitmovinPlayer player, BitmovinPlayerNotificationManager.BitmapCallback callback) {
        SourceItem sourceItem = player.getConfig().getSourceItem();

        if (sourceItem == null) {
            return null;
        }

        URLResource posterSource = sourceItem.getPosterSource();

        if (posterSource == null) {
            return null;
        }

        String posterSourceUrl = posterSource.getUrl();
        // A repeated URL returns the cache as is, which stays null while its load is still
        // running, so no second task starts.
        if (CastSessionChecks.areEqual(posterUrl, posterSourceUrl)) {
            return largeIcon;
        }

        posterUrl = posterSourceUrl;
        largeIcon = null;
        // Cancelling the older load stops its onPostExecute from overwriting the icon for the
        // newer URL.
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancel(true);
        }
        currentTask = new BitmapLoadTask(assetManager, callback);
        currentTask.execute(posterUrl);
        // Null means the icon arrives later through the callback.
        return null;
    }

    @Nullable
    @Override
    public PendingIntent createCurrentContentIntent(BitmovinPlayer player) {
        return null;
    }

    private class BitmapLoadTask extends ImageLoaderTask {

        private BitmovinPlayerNotificationManager.BitmapCallback callback;

        public BitmapLoadTask(AssetManager assetManager, BitmovinPlayerNotificationManager.BitmapCallback callback) {
            super(assetManager);
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result is still cached here, but deliverBitmap ignores it.
            if (!isCancelled() && callback != null) {
                largeIcon = result;
                callback.deliverBitmap(result);
            }
        }
    }

}
