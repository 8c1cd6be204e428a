/*
 * Passes a favorite flag on to the title fragment's favorite view.
 */
package com.wb.wbtvd.tvdomain.title

internal class FavoriteLambda(private val fragment: TVTitleFragment) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        fragment.setFavoriteView(isFavorite)
    }
}
