/*
 * Callback for a ready background video file: it sets a fade-in listener, top scaling and looping
 * on the binding's video view, plays the file from its absolute path, then calls revertToBlack on
 * the fragment for the title.
 */
package com.wb.wbtvd.domain.title

import com.wb.brainiac.model.Title
import com.wb.wbtvd.databinding.ActivityTitleBinding
import com.wb.wbtvd.view.TextureVideoView
import java.io.File

internal class BackgroundFileReadyFunction(
    private val binding: ActivityTitleBinding,
    private val fragment: TitleFragment,
    private val title: Title
) : (File) -> Unit {
    override fun invoke(file: File) {
        binding.backgroundVideo.setListener(BackgroundVideoListener(binding))
        binding.backgroundVideo.setScaleType(TextureVideoView.ScaleType.TOP)
        binding.backgroundVideo.setDataSource(file.absolutePath)
        binding.backgroundVideo.setLooping(true)
        binding.backgroundVideo.play()
        fragment.revertToBlack(title)
    }
}
