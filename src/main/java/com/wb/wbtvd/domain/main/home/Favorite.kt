/*
 * Home list row holding favorite titles; its id is fixed at -10.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.Title

data class Favorite(val favoriteList: List<Title>) : HomeListAdapterItem()
