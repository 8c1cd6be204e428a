/*
 * Maps each emitted video to the presenter's checkMfa stream, which yields that video paired with
 * its MFA registration progress.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Video
import com.wb.mfa.MfaRegistrationProgress
import io.reactivex.rxjava3.core.ObservableSource

internal class FetchDataCheckMfaLambda(private val presenter: PlayerPresenter) : (Video) -> ObservableSource<Pair<Video, MfaRegistrationProgress>> {
    override fun invoke(video: Video): ObservableSource<Pair<Video, MfaRegistrationProgress>> {
        return presenter.checkMfa(video)
    }
}
