/*
 * Builds a NestedListFragment for the fixed tvPublishListId and passes the optional brandId
 * through unchanged; the class holds only this factory.
 */
package com.wb.wbtvd.domain.main.tv

import com.wb.wbtvd.domain.main.nested.NestedListFragment

class TvFragment {
    companion object {
        private const val tvPublishListId = 402L

        fun newInstance(brandId: Long? = null): NestedListFragment {
            return NestedListFragment.newInstance(
                tvPublishListId,
                brandId
            )
        }
    }
}
