/*
 * A filter predicate that accepts every asset list, including an empty one.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.TitleAssetDetail

internal object ShowFeatureOnlineFilterLambda : (List<TitleAssetDetail>) -> Boolean {
    override fun invoke(it: List<TitleAssetDetail>): Boolean = true
}
