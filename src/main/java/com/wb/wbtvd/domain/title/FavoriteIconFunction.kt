/*
 * Sets a menu item's icon from a favorite flag: the app's filled favorite drawable for true,
 * otherwise the tab favorite drawable from the com.wb.player resources.
 */
package com.wb.wbtvd.domain.title

import android.view.MenuItem
import com.wb.wbtvd.R

internal class FavoriteIconFunction(private val item: MenuItem) :
    (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        val image = if (isFavorite) {
            R.drawable.ic_favorite_filled
        } else {
            com.wb.player.R.drawable.ic_tab_favorite
        }
        item.setIcon(image)
    }
}
