/*
 * Runs one sync pass in the background and reports its result back to the launching activity.
 * launchService packs an OfflineSyncReceiver into the intent. onStartCommand reads the stored
 * downloads, keeps the receiver, and hands the list to the presenter. The presenter then calls
 * onSuccess or onFail, which send the result code and stop the service.
 */
package com.wb.wbtvd.domain.main.sync

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ResultReceiver

import com.wb.player.pref.DownloadPreferences

import timber.log.Timber

class OfflineSyncService : Service(), OfflineSyncView {
    val presenter = OfflineSyncPresenter()
    /**
     * Replaced on every start command that has downloads, so only the latest caller hears the
     * result.
     */
    var receiver: ResultReceiver? = null

    override fun onError(throwable: Throwable) {
        Timber.e(throwable, "Error in OfflineSyncService class in WMS")
    }

    override val mvpContext: Context
        get() = baseContext

    override fun onCreate() {
        super.onCreate()
        presenter.attachMvpView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachMvpView()
        receiver = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val downloadList = DownloadPreferences.from(baseContext)?.getDownloadList() ?: emptyList()

        // With no downloads the service stops at once and no result is sent to the receiver.
        if (downloadList.isNotEmpty()) {
            receiver = intent?.getParcelableExtra(OFFLINE_LISTENER)
            presenter.syncList(downloadList)
        } else {
            stopSelf()
        }

        // The system will not restart the service after it is killed, so an interrupted sync is
        // simply lost.
        return Service.START_NOT_STICKY
    }

    override fun onSuccess() {
        receiver?.send(OfflineSyncReceiver.SUCCESS, null)
        stopSelf()
    }

    override fun onFail() {
        receiver?.send(OfflineSyncReceiver.FAIL, null)
        stopSelf()
    }

    companion object {
        const val OFFLINE_LISTENER = "offline_listener"

        /**
         * The activity receives callbacks only if it implements OfflineSyncListener. Otherwise the
         * service still syncs, but no one is notified.
         */
        fun launchService(activity: Activity) {
            val receiver = OfflineSyncReceiver(
                Handler(Looper.getMainLooper()),
                if (activity is OfflineSyncListener) activity else null
            )
            val intent = Intent(activity, OfflineSyncService::class.java)
            intent.putExtra(OFFLINE_LISTENER, receiver)
            activity.startService(intent)
        }
    }
}
