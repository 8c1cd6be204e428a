/*
 * Home list item that wraps a list of WatchListDetailFull entries.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.WatchListDetailFull

data class Recent(val watchingList: List<WatchListDetailFull>) :
    HomeListAdapterItem()
