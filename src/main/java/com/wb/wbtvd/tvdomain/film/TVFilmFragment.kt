/*
 * Builds a TVListFragment for one fixed publish list, optionally narrowed to a brand; the class
 * itself holds no state.
 */
package com.wb.wbtvd.tvdomain.film

import com.wb.wbtvd.tvdomain.common.TVListFragment

class TVFilmFragment {

    companion object {
        private const val tvPublishListId = 462L

        fun newInstance(brandId: Long? = null): TVListFragment =
            com.wb.wbtvd.tvdomain.common.TVListFragment.newInstance(tvPublishListId, brandId = brandId)
    }
}
