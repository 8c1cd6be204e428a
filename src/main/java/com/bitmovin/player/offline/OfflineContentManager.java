/*
 * Builds one manager per source item through static factory methods, and each manager wraps its
 * own OfflineDownloadController and hands every instance call to it. The download service class
 * and the offline configuration are static, so all managers share them. The service class is fixed
 * the first time it is set or defaulted. A custom service must therefore be passed to
 * setDownloadServiceClass before any factory call or setOfflineConfiguration(Context, ...).
 */
package com.bitmovin.player.offline;

import android.content.Context;
import android.content.Intent;

import com.bitmovin.player.NoConnectionException;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.offline.options.OfflineContentOptions;
import com.bitmovin.player.offline.service.BitmovinDownloadService;
import com.bitmovin.player.offline.service.OfflineDownloadController;
import com.bitmovin.player.util.DefaultRequestHelper;

public class OfflineContentManager {
    /**
     * Shared by every manager and replaced wholesale by either setter; starts as a default
     * OfflineConfiguration, so the getter returns a non-null value before any setter runs.
     */
    private static OfflineConfiguration offlineConfiguration = new OfflineConfiguration();
    /**
     * Stays null until set explicitly or defaulted; after that, only the same class may be set
     * again.
     */
    protected static Class<? extends BitmovinDownloadService> downloadServiceClass;

    private OfflineDownloadController downloadService;

    private OfflineContentManager(SourceItem sourceItem, String title, String androidOfflineLicenseUri,
                                  OfflineContentManagerListener l, Context context,
                                  Class<? extends BitmovinDownloadService> downloadServiceClass, int options) {
        // Each manager gets its own controller and request helper, so releasing one manager leaves
        // the others' controllers untouched.
        downloadService = new OfflineDownloadController(sourceItem,
                title, androidOfflineLicenseUri, l, context,
                downloadServiceClass, new DefaultRequestHelper(),
                options);
    }

    public static OfflineContentManager getOfflineContentManager(SourceItem sourceItem, String title,
                                                                 String androidOfflineLicenseUri,
                                                                 OfflineContentManagerListener l,
                                                                 Context context) {
        // Defaulting here locks the service class, so a later setDownloadServiceClass with a
        // different class throws.
        if (downloadServiceClass == null) {
            downloadServiceClass = BitmovinDownloadService.class;
        }

        // The non-deprecated factory always passes 0 as options.
        return new OfflineContentManager(sourceItem, title, androidOfflineLicenseUri, l, context,
                downloadServiceClass, 0);
    }

    @Deprecated
    public static OfflineContentManager getOfflineContentManager(SourceItem sourceItem, String title,
                                                                 String androidOfflineLicenseUri,
                                                                 OfflineContentManagerListener l,
                                                                 Context context,
                                                                 int options) {
        if (downloadServiceClass == null) {
            downloadServiceClass = BitmovinDownloadService.class;
        }

        return new OfflineContentManager(sourceItem, title, androidOfflineLicenseUri, l, context,
                downloadServiceClass, options);
    }

    public static void setDownloadServiceClass(Class<? extends BitmovinDownloadService> clazz) {
        // The check uses identity, so passing the class already stored is allowed. Any other
        // class, including null, throws once a class is stored.
        if (downloadServiceClass != null && downloadServiceClass != clazz) {
            throw new IllegalArgumentException("Using different download services is not allowed. " +
                    "Already set to " + downloadServiceClass.getSimpleName());
        }
        // If nothing is stored yet, null is accepted here, and the next factory call replaces it
        // with BitmovinDownloadService.
        downloadServiceClass = clazz;
    }

    @Deprecated
    public static void setOfflineConfiguration(OfflineConfiguration configuration) {
        org.apache.commons.lang3.d_2.a(configuration);

        // Unlike the Context overload, this only stores the configuration and starts no service.
        OfflineContentManager.offlineConfiguration = configuration;
    }

    public static void setOfflineConfiguration(Context context, OfflineConfiguration configuration) {
        org.apache.commons.lang3.d_2.a(configuration);
        offlineConfiguration = configuration;

        // Resolving the class here also locks it, exactly as the factory methods do.
        if (downloadServiceClass == null) {
            downloadServiceClass = BitmovinDownloadService.class;
        }

        // Starts the shared service class with the reload-configuration action, after the new
        // configuration has already been stored in the static field.
        Intent intent = new Intent(context, downloadServiceClass);
        intent.setAction("com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION");
        context.startService(intent);
    }

    public static OfflineConfiguration getOfflineConfiguration() {
        return offlineConfiguration;
    }

    /**
     * Delete the offline source item with all options, and it's license
     */
    public void deleteAll() {
        downloadService.deleteAll();
    }

    public void downloadLicense() {
        // Passes false here, while renewOfflineLicense passes true to the same controller method,
        // so both share one code path.
        downloadService.downloadLicense(false);
    }

    /**
     * Get the offline source item containing information about the offline options and it's state
     *
     * @return The offline source item
     */
    public OfflineSourceItem getOfflineSourceItem() {
        return downloadService.getOfflineSourceItem();
    }

    /**
     * Fetches the offline options
     */
    public void getOptions() {
        downloadService.getOptions();
    }

    public DrmLicenseInformation getRemainingOfflineLicenseDuration() {
        return downloadService.getRemainingOfflineLicenseDuration();
    }

    /**
     * Total used storage by the content manager
     */
    public long getUsedStorage() {
        return downloadService.getUsedStorage();
    }

    /**
     * Starts the downloading process.
     *
     * @param downloadOptions The options to download
     * @throws NoConnectionException thrown, when no network is available to fetch the asset
     */
    public void process(OfflineContentOptions downloadOptions) throws NoConnectionException {
        // Any NoConnectionException from the controller passes straight through to the caller.
        downloadService.process(downloadOptions);
    }

    /**
     * Releases the content manager
     */
    public void release() {
        downloadService.release();
    }

    /**
     * Releases the offline license of the source item.
     */
    public void releaseLicense() {
        downloadService.releaseLicense();
    }

    public void renewOfflineLicense() {
        // Uses the same controller call as downloadLicense, with the flag set to true.
        downloadService.downloadLicense(true);
    }

    /**
     * Resumes the downloading
     */
    public void resume() {
        downloadService.resume();
    }

    /**
     * Pauses the downloading, the download can be resumed
     */
    public void suspend() {
        downloadService.suspend();
    }
}
