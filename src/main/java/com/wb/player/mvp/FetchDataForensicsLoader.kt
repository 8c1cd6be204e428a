/*
 * When a video's forensicUrlRequired is true, fetches its forensic data by video id and copies the
 * DRM license URL, media key and view-limit rules onto the presenter; otherwise, including when
 * the flag is null, returns Single.just(true) and leaves the presenter untouched.
 */
package com.wb.player.mvp

import android.net.Uri
import com.wb.brainiac.model.Video
import com.wb.extension.validUrl
import com.wb.mfa.MfaRegistrationProgress
import com.wb.player.source.SourceProviderApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import timber.log.Timber

internal class FetchDataForensicsLoader(private val presenter: PlayerPresenter) : (Pair<Video, MfaRegistrationProgress>) -> SingleSource<*> {
    override fun invoke(it: Pair<Video, MfaRegistrationProgress>): SingleSource<*> {
        val (video) = it
        // doOnError only logs, so a failed fetch still errors the returned Single downstream.
        return if(video.forensicUrlRequired == true) SourceProviderApi.videoApi.getNextGuardVideoUrlsByVideoId(video.id)
            .doOnError { Timber.w("Cannot get forensic data from video ${video.id}") }
            .doOnSuccess { forensic ->
                presenter.videoForensics = forensic
                presenter.drmUrl = forensic.drmAmsCencLicenseUrl
                presenter.mediaKey = forensic.mediaKey
                presenter.videoInfoRules.partnerBlocked = forensic.partnerBlocked
                presenter.videoInfoRules.blockedMessage = forensic.blockedMessage
                presenter.videoInfoRules.currentNumberOfView = forensic.currentNumberOfView
                presenter.videoInfoRules.maxNumberOfView = forensic.maxNumberOfView
                val dashUrl = forensic.drmMpegDashUrl
                // Runs after partnerBlocked is stored, so a blocked partner or a missing DASH URL
                // leaves the presenter's earlier stream URLs as they were.
                if (dashUrl != null && !presenter.videoInfoRules.isPartnerBlocked()) {
                    presenter.dashUrl = dashUrl.validUrl()
                    presenter.streamingUrl = Uri.parse(dashUrl)
                }
            }
        else Single.just(true)
    }
}
