package com.wb.wbtvd.tvdomain.search

import com.wb.brainiac.model.Title

/**
 * Shows the favorite dialog for the given title at the selected position.
 */
internal class FavoriteToggleAction(
    private val fragment: TVSearchMainFragment,
    private val selectedIndex: Int
) : (SearchModel, Title) -> Unit {
    override fun invoke(model: SearchModel, title: Title) {
        // The position is fixed when the action is built, not read from the clicked item.
        fragment.showFavoriteDialog(title.id, title.isFavorite, selectedIndex)
    }
}
