/*
 * Lets onIndexPair be passed wherever a function taking two Ints is expected.
 */
package com.wb.wbtvd.domain.search

object IndexPairHandler : (Int, Int) -> Unit {
    fun onIndexPair(endIndex: Int, validTotalCount: Int) {
    }

    override fun invoke(endIndex: Int, validTotalCount: Int) {
        onIndexPair(endIndex, validTotalCount)
    }
}
