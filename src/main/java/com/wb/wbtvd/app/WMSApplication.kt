/*
 * The application object that sets up the app's services once at startup: crash reporting tagged
 * with the stored user, time zones, Rx hooks, logging, the session handler, downloads, analytics,
 * the chat widget and the locale switcher. Its network clients are built lazily, and each
 * authorized client copies the stored authorization only when first read. setupPlayerData later
 * hands the player library these clients and the user's stored details. The instance is published
 * at the very end of onCreate, so reaching it earlier throws.
 */
package com.wb.wbtvd.app

import android.os.Build

import androidx.multidex.MultiDexApplication

import app.events.NotificationEventListener
import app.widget.Widget

import com.common.locale.LocaleSwitcher
import com.common.time.threeten.Threeten
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import com.wb.azure.AzureClient
import com.wb.brainiac.BrainiacClient
import com.wb.file_download.FileDownloader
import com.wb.logger.InMemoryTree
import com.wb.logger.SentryTree
import com.wb.logger.TimberDebugTree
import com.wb.player.cast.SenderApp
import com.wb.player.cast.SenderProvider
import com.wb.player.download.DownloadManager
import com.wb.player.dto.UserDto
import com.wb.player.main.provider.PlayerActivityProvider
import com.wb.player.source.SourceProviderApi
import com.wb.wbtvd.BuildConfig
import com.wb.wbtvd.MainSchedulerMapper
import com.wb.wbtvd.RxErrorLogger
import com.wb.wbtvd.domain.analytics.BrainiacAnalyticsManager
import com.wb.wbtvd.domain.player.WMSViewProvider
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.DevPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.session.SessionHandler
import com.wb.wbtvd.session.SessionLifecycleHandler

import language.AppLanguageManager

import io.fabric.sdk.android.Fabric
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.util.Locale

import timber.log.Timber

/**
 * The chat widget reports to this object as its NotificationEventListener, and the cast sender
 * reads senderAppName and senderId from it as its SenderProvider.
 */
class WMSApplication : MultiDexApplication(), NotificationEventListener, SenderProvider {

    val partnerId: String = "android-app"

    val partnerKey: String = "android-app-key"

    // Release builds show the name and code, e.g. "2024.05.0 (5520)"; others get the build type first.
    val appVersion: String = when (BuildConfig.BUILD_TYPE) {
        "release" -> "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
        else -> "${BuildConfig.BUILD_TYPE} ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
    }

    override val senderAppName: String = SenderApp.WMS_APP.id

    override val senderId: String? = "CAST_RECEIVER_APP_ID_RELEASE"

    /**
     * Built on first read. It carries no token and always goes online.
     */
    val brainiacUnauthorizedOnline: BrainiacClient by lazy {
        // True unless developer settings exist and turn certificate pinning off; a null
        // DevPreferences instance still gives true, because null == false is false.
        val isDebugOkHttpEnable = !(BuildConfig.DEVELOPER_SETTINGS_AVAILABLE
            && DevPreferences.from(this)?.brainiacCertificatePinning() == false)

        BrainiacClient(this, isDebugOkHttpEnable).apply {
            this.forceOnline = true
        }
    }

    val brainiacAuthorizedOnline: BrainiacClient by lazy {
        // Same rule as for the unauthorized client above.
        val isDebugOkHttpEnable = !(BuildConfig.DEVELOPER_SETTINGS_AVAILABLE
            && DevPreferences.from(this)?.brainiacCertificatePinning() == false)

        BrainiacClient(this, isDebugOkHttpEnable).apply {
            // The token is read once: DownloadManager.init in onCreate reads this client, so it
            // holds the token stored at startup. KeepAlive swaps in a newer one when a heartbeat
            // brings it.
            this.brainiacAuthToken = AuthPreferences.from(applicationContext)?.authorization
            this.forceOnline = true
        }
    }

    val brainiacAuthorizedCache: BrainiacClient by lazy {
        val isDebugOkHttpEnable = !(BuildConfig.DEVELOPER_SETTINGS_AVAILABLE
            && DevPreferences.from(this)?.brainiacCertificatePinning() == false)

        BrainiacClient(this, isDebugOkHttpEnable).apply {
            this.brainiacAuthToken = AuthPreferences.from(applicationContext)?.authorization
            // The only client here with forceOnline off.
            this.forceOnline = false
        }
    }

    internal val azureAuthorizedOnline: AzureClient by lazy {
        AzureClient().apply {
            // The token is copied once. KeepAlive updates only the two authorized Brainiac
            // clients, not this one.
            this.brainiacAuthToken = AuthPreferences.from(applicationContext)?.authorization
        }
    }

    val fileDownloader: FileDownloader by lazy {
        // 128L * 1024 * 1024 = 134,217,728.
        FileDownloader(applicationContext, "background_video", 128L * 1024 * 1024)
    }

    /**
     * Set in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var sessionHandler: SessionHandler

    lateinit var brainiacAnalytics: BrainiacAnalyticsManager

    lateinit var localeSwitcher: LocaleSwitcher

    lateinit var widget: Widget

    override fun onCreate() {
        super.onCreate()

        // Fabric.with comes first, since the Crashlytics calls below rely on the kit it starts;
        // disabled(false) keeps reporting on.
        Fabric.with(this, Crashlytics.Builder().core(CrashlyticsCore.Builder().disabled(false).build()).build())

        // With no preferences the identifier is null, because the safe calls yield null before
        // toString.
        Crashlytics.setUserIdentifier(WBDPreferences.from(this)?.userId?.toString())
        Crashlytics.setUserEmail(WBDPreferences.from(this)?.userEmail)
        // With no stored name, this string becomes "null, null".
        Crashlytics.setUserName(WBDPreferences.from(this)?.userLastName + ", " + WBDPreferences.from(this)?.userFirstName)
        Crashlytics.setString("Device", Build.MODEL)
        Crashlytics.setString("Codename", Build.DEVICE)

        Threeten.init(
            "com.wb.wbtvdistribution"
        )

        // Must run before AndroidSchedulers is first touched, because its main-thread scheduler is
        // created through this handler when that class loads.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(MainSchedulerMapper)
        // Without a handler, RxJava rethrows errors that have no subscriber to go to, which
        // crashes the thread.
        RxJavaPlugins.setErrorHandler(RxErrorLogger)

        // Every Timber call after this goes to each planted tree, so lines above it log nothing.
        Timber.plant(TimberDebugTree())
        Timber.plant(SentryTree())
        // Kept for the support and feedback screens, which send InMemoryTree.dumpLog().
        Timber.plant(InMemoryTree())

        Timber.d("Timber initialised")

        /**
         * Handle session operations
         */
        sessionHandler = SessionHandler(this)
        // Registered once, so the handler sees only activities created from here on.
        registerActivityLifecycleCallbacks(SessionLifecycleHandler)

        Timber.d("Session handler initialised")

        /**
         * Handle operations with downloads
         */
        DownloadManager.init(this, brainiacAuthorizedOnline)
        Timber.d("Downloads initialised")

        // setupPlayerData passes this manager on, so it must run after onCreate.
        brainiacAnalytics = BrainiacAnalyticsManager(
            this
        )

        /**
         * DranoRex
         */
        widget = Widget.init(
            this,
            "YOUR_HFC_APP_ID",
            "YOUR_HFC_EMBED_TOKEN")
        // The widget's events reach onSubscribedNotificationEventReceived below.
        widget.setEventListener(this)

        /**
         * LocaleSwitcher
         */
        // Starts with the language the user chose, if any.
        localeSwitcher = LocaleSwitcher(this, AppLanguageManager.from(this)?.locale)

        // Eight locales: "es" and "es-419" are distinct entries of the set.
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

        Timber.d("Locale switcher initialised")

        // Set only after every step above, so getInstance throws until onCreate has finished.
        instance = this

        Timber.d("Application initialised")
    }

    /**
     * The id of this installation, made once and kept across sign-outs.
     */
    fun UUID(): String {
        val preferences = WBDPreferences.from(this)
        // Without preferences nothing is saved, so each call returns a new random id.
        return preferences?.installationUUID
            ?: java.util.UUID.randomUUID().toString().also { preferences?.installationUUID = it }
    }

    fun byPassMfa(): Boolean = PlayerActivityProvider.byPassMfa()

    /**
     * Hands the player library its services, the signed-in user and the app's providers.
     */
    fun setupPlayerData() {
        SourceProviderApi.useClient(brainiacAuthorizedOnline)

        val preferences = WBDPreferences.from(this)
        // Empty when no token is stored.
        PlayerActivityProvider.authToken = AuthPreferences.from(this)?.authorization ?: ""
        PlayerActivityProvider.partnerId = partnerId
        // -1 when no user id is stored.
        PlayerActivityProvider.userId = preferences?.userId ?: -1
        // Each field is null when the preferences are missing.
        PlayerActivityProvider.userInfo = UserDto(
            preferences?.userId, preferences?.userFirstName, preferences?.userLastName, preferences?.userEmail,
            preferences?.ipAddress, preferences?.isUserAnonymous, preferences?.isUserTokenized
        )
        PlayerActivityProvider.appVersion = appVersion
        // True only when streamWifiOnly() is exactly false; missing preferences give false.
        PlayerActivityProvider.streamOnCellular = preferences?.streamWifiOnly() == false
        PlayerActivityProvider.muxEnvironmentKey = "YOUR_MUX_ENVIRONMENT_KEY"
        PlayerActivityProvider.analyticsProvider = brainiacAnalytics
        PlayerActivityProvider.viewProvider = WMSViewProvider()
        PlayerActivityProvider.castSenderId = SenderApp.WMS_APP
        // The TV's Watch Next programs open the launcher, which plays the asset they carry.
        PlayerActivityProvider.tvChannelEntryPoint = LauncherActivity::class.java
    }

    companion object {

        lateinit var instance: WMSApplication
            private set

        /**
         * Java callers see this getter as application() on the companion.
         */
        @JvmName("application")
        fun getInstance(): WMSApplication = instance
    }

    // Events of the chat widget are only logged.
    override fun onSubscribedNotificationEventReceived(event: Any?) {
        Timber.d("Chat widget event: %s", event)
    }
}
