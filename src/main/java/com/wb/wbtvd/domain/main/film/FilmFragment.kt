/*
 * Not a fragment itself: newInstance returns a NestedListFragment for one fixed publish list id
 * and an optional brand id.
 */
package com.wb.wbtvd.domain.main.film

import com.wb.wbtvd.domain.main.nested.NestedListFragment

class FilmFragment {
    companion object {
        private const val filmPublishListId: Long = 462
        fun newInstance(brandId: Long? = null): NestedListFragment = NestedListFragment.newInstance(filmPublishListId, brandId)
    }
}
