/*
 * Stores the received titles in the adapter's episodeTitles, replacing any earlier value.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.Title

internal class EpisodeTitlesSetter(private val adapter: EpisodeFeatListAdapter) :
    (List<Title>) -> Unit {
    override fun invoke(titles: List<Title>) {
        adapter.episodeTitles = titles
    }
}
