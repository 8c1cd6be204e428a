/*
 * Runs a one-shot background upload of locally stored player events. Each start builds an
 * AnalyticsRepo, calls purge on it, merges the pending and failed lists and sends each event
 * through AnalyticsClient on the io scheduler. Each send callback writes SUCCESS or FAIL back
 * through the repo. Once every event has been dispatched, or on error, the result is logged on the
 * main thread and the service stops itself. The subscription is kept in disposables, which
 * onDestroy clears.
 */
package com.wb.wbtvd.domain.analytics

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.wb.analytics.client.AnalyticsClient
import com.wb.analytics.offline.SyncStatus
import com.wb.analytics.offline.database.AnalyticsRepo
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.preferences.AuthPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class AnalyticsSyncService : Service() {

    /**
     * Holds each sync subscription started by onStartCommand so that onDestroy can dispose it;
     * clear() leaves the container usable.
     */
    val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?) : IBinder? = null

    companion object {
        /**
         * Each call delivers a new onStartCommand, so each call starts its own sync pass.
         */
        fun launchService(activity: Activity) {
            activity.startService(
                Intent(
                    activity,
                    AnalyticsSyncService::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val repo = AnalyticsRepo(baseContext)
        Single.just(repo)
            .subscribeOn(Schedulers.io())
            .map { theRepo ->
                theRepo.purge()
            }
            .flatMapObservable { _ ->
                val pending  = repo.getPendingList()
                // Pending and failed events are retried together. With both lists empty, toList
                // yields an empty list, so the success branch still runs and stops the service.
                val fails = repo.getFailList()

                val mergeList = pending + fails

                Log.i("AnalyticsSyncService", "TOTAL NUMBER OF PLAYBACK EVENTS IN PENDING OR FAIL STATUS IS = ${mergeList.size}")

                Observable.fromIterable(mergeList)
            }
            .map { dbPlayerEvent ->
                val authPref = AuthPreferences.from(baseContext)
                // The token is reread for every event, and an empty string is used when no
                // preferences or authorization exist.
                val brainiacAuth = authPref?.authorization ?: ""
                AnalyticsClient.updateBrainiacToken(brainiacAuth)

                // The map returns the event as soon as the send is issued, and the SUCCESS or FAIL
                // status is set later in this callback.
                AnalyticsClient.sendPlayerEvent(dbPlayerEvent.event) { response ->
                    dbPlayerEvent.syncStatus = if (response.isSuccessful) SyncStatus.SUCCESS else SyncStatus.FAIL

                    Log.i("AnalyticsSyncService", "UPDATE EVENT ID = ${dbPlayerEvent.id} TO ${dbPlayerEvent.syncStatus}")

                    repo.updatePlayerEvent(dbPlayerEvent)
                }

                dbPlayerEvent
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                    Log.i("AnalyticsSyncService", "TOTAL NUMBER OF PLAYBACK EVENTS SYNCED = ${it.size}")

                    Timber.i("Synced local player event with Analytics")

                    // Stopping on both success and error makes each start a single pass.
                    stopSelf()
                },
                { e ->
                    Timber.d(e, "Error while trying to sync local player event with Analytics")

                    stopSelf()
                }
            ).addTo(disposables)

        // If the process is killed, the system does not recreate the service; syncing resumes only
        // on the next launchService call.
        return START_NOT_STICKY
    }
}
