/*
 * RxJava mapping function that reduces asset-to-title links to the first entry's title id.
 */
package com.wb.wbtvd.domain.video

import com.wb.brainiac.model.AssetToTitle

import io.reactivex.functions.Function

object FirstTitleIdMapper : Function<List<AssetToTitle>, Long> {
    /**
     * An empty list makes the !! throw NullPointerException, which fails the stream.
     */
    override fun apply(assets: List<AssetToTitle>): Long = assets.firstOrNull()?.titleId!!
}
