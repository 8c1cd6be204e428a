/*
 * Collects each episode's assetId in input order, skipping episodes whose assetId is null.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.TitleAssetDetail

internal object EpisodeIdsExtractor : (List<TitleAssetDetail>) -> List<Long> {
  override fun invoke(episodes: List<TitleAssetDetail>): List<Long> =
      episodes.mapNotNull { it.assetId }
}
