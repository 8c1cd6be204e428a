package com.wb.wbtvd

import android.os.Build

import com.common.locale.LocaleSwitcher
import com.common.time.threeten.Threeten
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.dranorex.hfcvsdk.HFC
import com.dranorex.hfcvsdk.h.i_2

import com.wb.azure.AzureClient
import com.wb.brainiac.BrainiacClient
import com.wb.file_download.FileDownloader
import com.wb.logging.CrashReportingTree
import com.wb.logging.LogcatTree
import com.wb.wbtvd.analytics.brainiac.BrainiacAnalytics
import com.wb.wbtvd.domain.video.download.VideoDownloadManager
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.DeveloperSettings
import com.wb.wbtvd.preferences.UserPreferences
import com.wb.wbtvd.session.SessionHandler
import com.wb.wbtvd.session.SessionLifecycleCallbacks

import io.fabric.sdk.android.Fabric
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins

import java.util.Locale

import timber.log.Timber

class TVDApplication : c.n.b_2(), i_2 {

    val brainiacUnauthorizedOnline: BrainiacClient by lazy {
        // True unless developer settings exist and are explicitly disabled; a null
        // DeveloperSettings instance still gives true, because null == false is false.
        val isDebugOkHttpEnable = !(BuildConfig.DEVELOPER_SETTINGS_AVAILABLE
            && DeveloperSettings.getInstance(this)?.isEnabled == false)

        BrainiacClient(this, isDebugOkHttpEnable).apply {
            this.setOnline(true)
        }
    }

    /**
     * Lazy, so the access token is read only once, when this property is first accessed.
     */
    val brainiacAuthorizedOnline: BrainiacClient by lazy {
        val isDebugOkHttpEnable = !(BuildConfig.DEVELOPER_SETTINGS_AVAILABLE
            && DeveloperSettings.getInstance(this)?.isEnabled == false)

        BrainiacClient(this, isDebugOkHttpEnable).apply {
            this.setAuthToken(AuthPreferences.getInstance(applicationContext)?.accessToken)
            this.setOnline(true)
        }
    }

    val brainiacAuthorizedCache: BrainiacClient by lazy {
        val isDebugOkHttpEnable = !(BuildConfig.DEVELOPER_SETTINGS_AVAILABLE
            && DeveloperSettings.getInstance(this)?.isEnabled == false)

        BrainiacClient(this, isDebugOkHttpEnable).apply {
            this.setAuthToken(AuthPreferences.getInstance(applicationContext)?.accessToken)
            this.setOnline(false)
        }
    }

    val azureAuthorizedOnline: AzureClient by lazy {
        AzureClient().apply {
            this.setAuthToken(AuthPreferences.getInstance(applicationContext)?.accessToken)
        }
    }

    val fileDownloader: FileDownloader by lazy {
        // The L suffix keeps the product a Long: 128 * 1024 * 1024 = 134217728.
        FileDownloader(applicationContext, "background_video", 128L * 1024 * 1024)
    }

    lateinit var sessionHandler: SessionHandler

    lateinit var brainiacAnalytics: BrainiacAnalytics

    lateinit var localeSwitcher: LocaleSwitcher

    lateinit var HFCWidget: HFC

    override fun onCreate() {
        super.onCreate()

        // Set up first, so the user details below and crashes in the later steps are reported.
        Fabric.with(this, Crashlytics.Builder().core(CrashlyticsCore.Builder().disabled(false).build()).build())

        Crashlytics.setUserIdentifier(UserPreferences.getInstance(this)?.userId?.toString())
        Crashlytics.setUserEmail(UserPreferences.getInstance(this)?.email)
        // With no UserPreferences instance, this string becomes "null, null".
        Crashlytics.setUserName(UserPreferences.getInstance(this)?.lastName + ", " + UserPreferences.getInstance(this)?.firstName)
        Crashlytics.setString("Device", Build.MODEL)
        Crashlytics.setString("Codename", Build.DEVICE)

        Threeten.init(
            "com.wb.wbtvdistribution"
        )

        // Must run before anything asks for the main-thread scheduler; later calls are not
        // remapped.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(MainSchedulerMapper)
        RxJavaPlugins.setErrorHandler(RxErrorLogger)

        Timber.a(LogcatTree())
        Timber.a(CrashReportingTree())

        Timber.c("Timber initialised")

        /**
         * Handle session operations
         */
        sessionHandler = SessionHandler(this)
        // The same object receives both activity and component callbacks.
        registerActivityLifecycleCallbacks(SessionLifecycleCallbacks)
        registerComponentCallbacks(SessionLifecycleCallbacks)

        Timber.c("Session handler initialised")

        /**
         * Handle operations with downloads
         */
        VideoDownloadManager.initialize(this)
        Timber.c("Downloads initialised")

        brainiacAnalytics = BrainiacAnalytics(
            this
        )

        /**
         * DranoRex
         */
        HFCWidget = HFC.init(
            this,
            "YOUR_HFC_APP_ID",
            "YOUR_HFC_EMBED_TOKEN")
        HFCWidget.a(this)

        /**
         * LocaleSwitcher
         */
        UserPreferences.getInstance(this)?.locale?.let {

            // Assigned only when preferences and a stored locale are both present.
            localeSwitcher = LocaleSwitcher(this, it)
        }

        // "es" with region "419" is kept as its own entry, separate from plain "es".
        localeSwitcher
            .setSupportedLocales(
                setOf(
                    Locale(
                        "en"
                    ),
                    Locale(
                        "es", "419"
                    ),
                    Locale(
                        "de"
                    ),
                    Locale(
                        "es"
                    ),
                    Locale(
                        "fr"
                    ),
                    Locale(
                        "it"
                    ),
                    Locale(
                        "ja"
                    ),
                    Locale(
                        "pt"
                    )
                )
            )

        Timber.c("Locale switcher initialised")

        // Assigned last; reading instance before onCreate completes throws
        // UninitializedPropertyAccessException.
        instance = this

        Timber.c("Application initialised")
    }

    companion object {

        lateinit var instance: TVDApplication
    }

    override fun a(value: Any?) {
        TODO("not implemented")
    }
}
