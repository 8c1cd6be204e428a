package com.wb.wbtvd.domain.main.home.favorite

import com.wb.brainiac.model.Title

/**
 * One favorite title of the home favorites row.
 */
data class FavoriteItem(val title: Title) : ListAdapterItem()
