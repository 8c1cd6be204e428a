/*
 * Offline DRM license operations built on Media3. fetchLicense, restoreLicense and releaseLicense
 * each build a new OfflineLicenseHelper through createDrmSessionManager, which wraps a
 * DefaultDrmSessionManager around the MediaDrmCallback produced by createLicenseRequest.
 * createLicenseRequest stacks a warning-reporting data source on a metric-recording one, which in
 * turn sits on a DefaultHttpDataSource with the given user agent. It then copies the config's
 * headers and any prepare callbacks onto a WidevineLicenseRequest. getLicenseDurations skips the
 * config and builds its helper directly from a license URL. Nothing is cached, so each call sets
 * up its own DRM session machinery.
 */
package com.bitmovin.player.core.media;

import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.PrepareLicenseCallback;
import com.bitmovin.player.api.drm.PrepareMessageCallback;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.core.drm.WidevineLicenseRequest;
import com.bitmovin.player.core.errors.SourceWarningListener;
import com.bitmovin.player.core.network.RequestMonitor;
import com.bitmovin.player.core.network.MetricHttpDataSourceFactory;
import com.bitmovin.player.core.network.WarningHttpDataSourceFactory;

import java.util.Map;

public final class DrmLicenseHelper {
    private static final y9.a_2 log = y9.b_2.i(DrmLicenseHelper.class);

    public static String releaseLicenseFailedMessage = "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses";

    private DrmLicenseHelper() {
    }

    /**
     * Returns null without any network request in three cases: the format is null, it has no
     * DrmInitData, or none of its scheme data matches findSchemeData's check. Otherwise
     * downloadLicense performs the request and its result is returned.
     */
    public static byte[] fetchLicense(Format format, DrmConfig drmConfig, String userAgent, SourceWarningListener sourceWarningListener) {
        if (format == null || format.drmInitData == null || findSchemeData(format.drmInitData) == null) {
            return null;
        }
        return createDrmSessionManager(drmConfig, userAgent, sourceWarningListener).downloadLicense(format);
    }

    /**
     * Builds a new helper from the config on every call and passes keySetId through unchanged.
     */
    public static void restoreLicense(byte[] keySetId, DrmConfig drmConfig, String userAgent,
                                      SourceWarningListener sourceWarningListener) {
        OfflineLicenseHelper offlineLicenseHelper = createDrmSessionManager(drmConfig, userAgent, sourceWarningListener);
        offlineLicenseHelper.u(keySetId);
    }

    public static void releaseLicense(byte[] keySetId, DrmConfig drmConfig, String userAgent,
                                      SourceWarningListener sourceWarningListener) {
        OfflineLicenseHelper offlineLicenseHelper = createDrmSessionManager(drmConfig, userAgent, sourceWarningListener);
        offlineLicenseHelper.s(keySetId);
    }

    /**
     * A linear scan that returns the first SchemeData matching C.d. It returns null when none
     * matches, including when schemeDataCount is 0.
     */
    private static DrmInitData.SchemeData findSchemeData(DrmInitData drmInitData) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData schemeData = drmInitData.get(i);
            if (schemeData.matches(C.d)) {
                return schemeData;
            }
        }
        return null;
    }

    private static OfflineLicenseHelper createDrmSessionManager(DrmConfig drmConfig, String userAgent,
                                                                SourceWarningListener sourceWarningListener) {
        // Passes null for metricCallback and networkConfig, so here only the user agent and the
        // warning listener configure the request path.
        MediaDrmCallback widevineLicenseRequest = createLicenseRequest(drmConfig, userAgent, null, null,
                sourceWarningListener);

        DefaultDrmSessionManager defaultDrmSessionManager =
                new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(
                        drmConfig.getUuid(),
                        FrameworkMediaDrm.DEFAULT_PROVIDER
                ).build(widevineLicenseRequest);

        // The new EventDispatcher has no listeners added here, so session events from this helper
        // are not observed.
        return new OfflineLicenseHelper(defaultDrmSessionManager, new DrmSessionEventListener.EventDispatcher());
    }

    public static MediaDrmCallback createLicenseRequest(DrmConfig drmConfig, String userAgent,
                                                        RequestMonitor.MetricCallback metricCallback,
                                                        NetworkConfig networkConfig,
                                                        SourceWarningListener sourceWarningListener) {
        // A request passes first through the outer factory, which reports problems through
        // sourceWarningListener using networkConfig, and then through the inner one, which records
        // metrics through metricCallback. Both tag the request as DrmLicenseWidevine.
        WarningHttpDataSourceFactory warningHttpDataSourceFactory = new WarningHttpDataSourceFactory(
                HttpRequestType.DrmLicenseWidevine,
                new MetricHttpDataSourceFactory(
                        HttpRequestType.DrmLicenseWidevine,
                        new DefaultHttpDataSource.Factory().setUserAgent(userAgent),
                        metricCallback
                ),
                networkConfig,
                sourceWarningListener
        );

        WidevineLicenseRequest widevineLicenseRequest = new WidevineLicenseRequest(
                drmConfig.getLicenseUrl(), warningHttpDataSourceFactory);

        // A null header map is skipped entirely. An entry with a null key or null value is not
        // sent: it raises one General warning and one log line, and the loop goes on, so two such
        // entries give two warnings. sourceWarningListener must be non-null whenever such an entry
        // exists.
        if (drmConfig.getHttpHeaders() != null) {
            for (Map.Entry<String, String> entry : drmConfig.getHttpHeaders().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    widevineLicenseRequest.setKeyRequestProperty(entry.getKey(), entry.getValue());
                } else {
                    String msg = "One DRM http header is null and will be skipped.";
                    sourceWarningListener.handleWarning(SourceWarningCode.General, msg);
                    log.b(msg);
                }
            }
        }

        // Only WidevineConfig carries prepare callbacks, and a transformer is installed only if at
        // least one of them is set. Each direction falls back to passing bytes through when its
        // own callback is null. For example, with only prepareLicenseCallback set, messages go out
        // unchanged while the returned license is rewritten.
        if (drmConfig instanceof WidevineConfig) {
            WidevineConfig widevineConfig = (WidevineConfig) drmConfig;
            PrepareLicenseCallback prepareLicenseCallback = widevineConfig.getPrepareLicenseCallback();
            PrepareMessageCallback prepareMessageCallback = widevineConfig.getPrepareMessageCallback();
            if (prepareLicenseCallback != null || prepareMessageCallback != null) {
                widevineLicenseRequest.setRequestTransformer(new WidevineLicenseRequest.RequestTransformer() {
                    @Override
                    public byte[] transformMessage(byte[] message) {
                        return prepareMessageCallback != null
                                ? prepareMessageCallback.prepareMessage(message)
                                : message;
                    }

                    @Override
                    public byte[] transformLicense(byte[] license) {
                        return prepareLicenseCallback != null
                                ? prepareLicenseCallback.prepareLicense(license)
                                : license;
                    }
                });
            }
        }
        return widevineLicenseRequest;
    }

    /**
     * Does not use any DrmConfig, so no custom headers, callbacks, warnings or metrics apply. The
     * Pair holds the remaining license and playback durations in seconds, as reported by
     * getLicenseDurationRemainingSec.
     */
    public static Pair<Long, Long> getLicenseDurations(byte[] keySetId, String licenseUrl, String userAgent) {
        return OfflineLicenseHelper.newWidevineInstance(licenseUrl,
                new DefaultHttpDataSource.Factory().setUserAgent(userAgent),
                new DrmSessionEventListener.EventDispatcher()
        ).getLicenseDurationRemainingSec(keySetId);
    }
}
