/*
 * Takes a start and end position in milliseconds and passes them, after the host activity,
 * progress value and episode list captured at construction, to
 * DialogProvider.showAndHandleResumeDialog in that argument order.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import androidx.fragment.app.FragmentActivity
import com.wb.player.dto.AssetDto
import com.wb.wbtvd.domain.player.DialogProvider

internal class ShowResumeDialog(
    private val host: FragmentActivity,
    private val progress: Int,
    private val episodeList: ArrayList<AssetDto>
) : (Long, Long) -> Unit {
    override fun invoke(
        startPositionMs: Long,
        endPositionMs: Long
    ) {
        DialogProvider.showAndHandleResumeDialog(
            host,
            progress,
            episodeList,
            startPositionMs,
            endPositionMs
        )
    }
}
