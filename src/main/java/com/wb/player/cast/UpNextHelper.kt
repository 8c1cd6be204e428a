/*
 * Drives an up-next banner during Cast playback. It reads up-next metadata and a credits start
 * time from the receiver's media status custom data, watches playback progress, and shows or
 * removes a banner view. initCallback, initListener and initSessionListener must run before
 * attach, because attach and detach only register or unregister listeners already stored in the
 * fields. The status callback fills creditStartTime, assetName, displayTitle and thumbnailUrl,
 * which the progress listener and showUpNextBanner then read. In simpleMode the banner is a tagged
 * view already in the window; otherwise a new UpNextView is added to the content.
 */
package com.wb.player.cast

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.wb.player.R
import com.wb.player.view.UpNextParent
import com.wb.player.view.UpNextView
import org.json.JSONObject

class UpNextHelper(val activity: Activity, val simpleMode: Boolean) {

    companion object {
        const val CREDITS_START_TIME = "creditStartSeconds"
        const val UP_NEXT = "upNext"
        /**
         * Progress listener interval in milliseconds, passed to addProgressListener.
         */
        const val ONE_SECOND = 1000L
        const val DISPLAY_TITLE = "metadataTitle"
        const val THUMBNAIL_URL = "thumbnailSourceUrl"
        const val ASSET_NAME = "metadataSubtitle"
        /**
         * Prefix added to thumbnail URLs that do not already start with it.
         */
        const val HTTP_PATTERN = "https:"
    }

    var mediaCallback: RemoteMediaClient.Callback? = null
    var progressListener: RemoteMediaClient.ProgressListener? = null
    var newView: UpNextParent? = null
    /**
     * Held in seconds and null when the status lacks the key; the progress listener converts it to
     * milliseconds.
     */
    var creditStartTime: Int? = null
    var displayTitle: String? = null
    var thumbnailUrl: String? = null
    var assetName: String? = null
    var sessionListener: SessionManagerListener<Session>? = null
    /**
     * Set only through removeUpNext's argument, and showUpNextBanner does nothing while it is
     * true; removeUpNext(false) clears it, as on session end or playback end.
     */
    var forceHide = false

    /**
     * Null fields are skipped, and with no current session nothing is registered. Calling
     * onStatusUpdated right away fills the metadata from the current status without waiting for
     * the next update.
     */
    fun attach() {
        val currentCastSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        val sessionManager = CastContext.getSharedInstance()?.sessionManager
        mediaCallback?.also {
            currentCastSession?.remoteMediaClient?.registerCallback(it)
            it.onStatusUpdated()
        }
        progressListener?.also {
            currentCastSession?.remoteMediaClient?.addProgressListener(it, ONE_SECOND)
        }
        sessionListener?.also {
            sessionManager?.addSessionManagerListener(it)
        }
    }

    /**
     * Unregisters from whichever session is current now, which may differ from the one attach
     * used.
     */
    fun detach() {
        val currentCastSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        val sessionManager = CastContext.getSharedInstance()?.sessionManager
        mediaCallback?.also {
            currentCastSession?.remoteMediaClient?.unregisterCallback(it)
        }
        progressListener?.also {
            currentCastSession?.remoteMediaClient?.removeProgressListener(it)
        }
        sessionListener?.also {
            sessionManager?.removeSessionManagerListener(it)
        }
    }

    fun initCallback() {
        mediaCallback = object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val currentCastSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
                val remoteMediaClient = currentCastSession?.remoteMediaClient
                val mediaStatus = remoteMediaClient?.mediaStatus
                val customParams = mediaStatus?.customData
                // When up next is unavailable or there is no custom data, the values from the last
                // parse are kept.
                if (isUpNextAvailable() && customParams != null) {
                    creditStartTime = if (customParams.has(CREDITS_START_TIME))
                        customParams.getInt(CREDITS_START_TIME)
                    else
                        null

                    val upNextObject = if (customParams.has(UP_NEXT))
                        customParams.getJSONObject(UP_NEXT)
                    else
                        null

                    upNextObject?.also {
                        assetName = if (it.has(ASSET_NAME)) it.getString(ASSET_NAME) else null
                        displayTitle = if (it.has(DISPLAY_TITLE)) it.getString(DISPLAY_TITLE) else null
                        thumbnailUrl = if (it.has(THUMBNAIL_URL)) it.getString(THUMBNAIL_URL) else null
                        if (thumbnailUrl != null && !thumbnailUrl?.startsWith(HTTP_PATTERN)!!) {
                            thumbnailUrl = "$HTTP_PATTERN$thumbnailUrl"
                        }
                    }
                }
            }
        }
    }

    fun initListener() {
        progressListener = object : RemoteMediaClient.ProgressListener {
            override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
                val msRemaining: Long = durationMs - progressMs
                // For example a creditStartTime of 1320 seconds gives 1,320,000 ms; null gives 0,
                // but that branch also checks for null.
                val creditStartTimeMs: Long = if (creditStartTime == null) 0 else creditStartTime!! * 1000L
                Log.i("UpNextHelper", "onProgressUpdated() $progressMs")
                // Checks run in order: playback end, then credits reached, then the last 10
                // seconds, else hide. With duration 1,500,000 ms, progress 1,330,000 ms and
                // credits at 1320 s, msRemaining is 170,000, so the credits branch shows the
                // banner.
                if (msRemaining <= 0)
                    removeUpNext(false)
                else if (creditStartTime != null && creditStartTimeMs <= progressMs) {
                    if (isUpNextAvailable())
                        showUpNextBanner()
                } else if (msRemaining <= 10000) {
                    if (isUpNextAvailable())
                        showUpNextBanner()
                } else {
                    // Passing the current forceHide keeps a dismissed banner dismissed after
                    // seeking back before the credits.
                    activity.runOnUiThread {
                        removeUpNext(forceHide)
                    }
                }
            }
        }
    }

    fun initSessionListener() {
        sessionListener = object : SessionManagerListener<Session> {
            override fun onSessionStarting(p0: Session) {}

            override fun onSessionStarted(p0: Session, p1: String) {}

            override fun onSessionStartFailed(p0: Session, p1: Int) {}

            override fun onSessionEnding(p0: Session) {}

            // Clears forceHide, so a banner the user dismissed can appear again in the next
            // session.
            override fun onSessionEnded(p0: Session, p1: Int) {
                removeUpNext(false)
            }

            override fun onSessionResuming(p0: Session, p1: String) {}

            override fun onSessionResumed(p0: Session, p1: Boolean) {}

            override fun onSessionResumeFailed(p0: Session, p1: Int) {}

            override fun onSessionSuspended(p0: Session, p1: Int) {}
        }
    }

    /**
     * Reads a fresh media status on each call and returns false when the session, client, status
     * or custom data is missing.
     */
    fun isUpNextAvailable(): Boolean {
        var retVal = false
        val currentCastSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        val remoteMediaClient = currentCastSession?.remoteMediaClient
        val mediaStatus = remoteMediaClient?.mediaStatus
        val customParams = mediaStatus?.customData
        customParams?.also {
            Log.i("UpNextHelper", "UPNEXT OBJECT IS $it")
            // up next counts as available only when its object holds more than two entries
            retVal = (it.optJSONObject(UP_NEXT)?.length() ?: 0) > 2
        }
        return retVal
    }

    fun isUpNextEmpty(): Boolean {
        return !isUpNextAvailable()
    }

    /**
     * simpleMode only hides the shared tagged view because it belongs to the window; otherwise the
     * view is detached from its parent. Clearing newView lets the next showUpNextBanner build it
     * again.
     */
    fun removeUpNext(pForceHide: Boolean) {
        if (simpleMode) {
            val simpleBanner = activity.window.decorView.findViewWithTag("simpleUpNextView") as View?
            simpleBanner?.visibility = View.GONE
        } else {
            (newView?.parent as? ViewGroup)?.removeView(newView)
        }
        newView = null
        forceHide = pForceHide
    }

    /**
     * Builds and fills the banner only while newView is null, so later calls leave it unchanged
     * until removeUpNext runs. Missing strings are passed as empty.
     */
    fun showUpNextBanner() {
        if (forceHide)
            return

        if (newView == null) {
            newView = if (simpleMode)
                // If no view has this tag, newView stays null, the later steps do nothing, and the
                // next call searches again.
                activity.window.decorView.findViewWithTag("simpleUpNextView")
            else
                UpNextView(activity)

            newView?.also {
                it.setData(displayTitle ?: "", assetName ?: "", thumbnailUrl ?: "")
            }

            if (simpleMode)
                newView?.visibility = View.VISIBLE
            else {
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.gravity = Gravity.BOTTOM
                lp.bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.upNextCastMargin)
                newView?.noAnimation()
                activity.addContentView(newView, lp)
            }

            // Both actions move the cast queue by one item, forward or back, then remove the
            // banner with forceHide set so the progress listener does not show it again right
            // away.
            newView?.setActions({
                val jumpOneEpisodeJson = JSONObject("{jump: 1}")
                CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient?.queueNext(jumpOneEpisodeJson)
                removeUpNext(true)
            }) {
                val jumpOneEpisodeJson = JSONObject("{jump: -1}")
                CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient?.queuePrev(jumpOneEpisodeJson)
                removeUpNext(true)
            }
        }
    }
}
