/*
 * Pairs the captured video with each MFA registration progress value it receives.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Video
import com.wb.mfa.MfaRegistrationProgress

internal class CheckMfaPairLambda(private val video: Video) : (MfaRegistrationProgress) -> Pair<Video, MfaRegistrationProgress> {
    override fun invoke(it: MfaRegistrationProgress) = Pair(video, it)
}
