package com.wb.wbtvd.tvdomain.title

import com.wb.wbtvd.databinding.FragmentTvTitleBinding
import com.wb.wbtvd.view.TextureVideoView

import java.io.File

/**
 * Plays a downloaded video file as the looping background video.
 *
 * @param binding, the TVTitleFragment binding.
 */
class BackgroundVideoFileReady(private val binding: FragmentTvTitleBinding) : (File) -> Unit
{
  // Order matters: the listener, scale type, data source and looping are all set before play(), so
  // the first frame already uses these settings.
  override fun invoke(file: File)
  {
    // Set the listener for the background video view.
    binding.backgroundVideo.setListener(ShowTitleMediaPlayerListener(binding))

    // make sure the video is scaled correctly.
    binding.backgroundVideo.setScaleType(TextureVideoView.ScaleType.TV)

    // Set the data source to the file's absolute path.
    binding.backgroundVideo.setDataSource(file.absolutePath)

    // loop the video.
    binding.backgroundVideo.setLooping(true)

    // play the video.
    binding.backgroundVideo.play()
  }
}
