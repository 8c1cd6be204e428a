/*
 * Wraps one watch-list entry as a row for the recent list.
 */
package com.wb.wbtvd.domain.main.home.recent

import com.wb.brainiac.model.WatchListDetailFull

internal data class Item(val item: WatchListDetailFull) : ListAdapterItem()
