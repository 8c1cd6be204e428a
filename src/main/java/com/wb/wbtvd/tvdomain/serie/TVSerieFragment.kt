package com.wb.wbtvd.tvdomain.serie

import com.wb.wbtvd.tvdomain.common.TVListFragment

/**
 * Creates the list fragment for the publish list of content of type 'Series'.
 */
class TVSerieFragment {

    companion object {

        /** ID of the publish list that refers to the list of content
         * of type 'Series' we want to display */
        private const val tvPublishListId: Long = 402

        /**
         * A null brandId is passed on unchanged; the list shown is always publish list 402.
         */
        fun newInstance(brandId: Long? = null): TVListFragment {

            return TVListFragment.newInstance(tvPublishListId, brandId)
        }
    }

}
