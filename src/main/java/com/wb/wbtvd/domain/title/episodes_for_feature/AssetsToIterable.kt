/*
 * Returns the same asset list it receives, typed as an Iterable, without copying or filtering.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.TitleAssetDetail

internal object AssetsToIterable : (List<TitleAssetDetail>) -> Iterable<TitleAssetDetail> {
    override fun invoke(assets: List<TitleAssetDetail>): Iterable<TitleAssetDetail> {
        return assets
    }
}
