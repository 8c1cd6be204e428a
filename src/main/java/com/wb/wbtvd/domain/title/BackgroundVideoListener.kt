/*
 * Calls fadeIn on the background video view with 0.0f and 1000L once the player reports it is
 * prepared; the end of playback is ignored.
 */
package com.wb.wbtvd.domain.title

import com.wb.wbtvd.databinding.ActivityTitleBinding
import com.wb.wbtvd.extension.fadeIn
import com.wb.wbtvd.view.TextureVideoView

internal class BackgroundVideoListener(private val binding: ActivityTitleBinding) :
    TextureVideoView.MediaPlayerListener {
    override fun onVideoPrepared() {
        binding.backgroundVideo.fadeIn(0.0f, 1000L)
    }

    override fun onVideoEnd() {}
}
