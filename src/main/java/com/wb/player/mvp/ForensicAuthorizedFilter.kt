/*
 * Keeps only video/progress pairs whose MFA progress equals AUTHORIZED; every other progress value
 * is filtered out.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Video
import com.wb.mfa.MfaRegistrationProgress

internal object ForensicAuthorizedFilter : (Pair<Video, MfaRegistrationProgress>) -> Boolean {
    override fun invoke(pair: Pair<Video, MfaRegistrationProgress>) = pair.second == MfaRegistrationProgress.AUTHORIZED
}
