/*
 * Wraps one TitleTalentModel as an entry for the child ListAdapter.
 */
package com.wb.wbtvd.domain.talent.child

import com.wb.wbtvd.tvdomain.talent.TitleTalentModel

data class Item(
    val item: TitleTalentModel
) : ListAdapterItem()
