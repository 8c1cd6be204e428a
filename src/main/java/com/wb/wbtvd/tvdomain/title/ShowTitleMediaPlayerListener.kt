/*
 * Handles background video events for the title screen. Once the video is prepared, it fades the
 * background video view in through the fadeIn extension. The end of the video is ignored, so the
 * view stays as it is.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.wbtvd.databinding.FragmentTvTitleBinding
import com.wb.wbtvd.extension.fadeIn
import com.wb.wbtvd.view.TextureVideoView

public class ShowTitleMediaPlayerListener(private val binding: FragmentTvTitleBinding) :
    TextureVideoView.MediaPlayerListener {

    override fun onVideoPrepared() {
        binding.backgroundVideo.fadeIn(0f, 500L)
    }

    override fun onVideoEnd() {
        // do nothing
    }
}
