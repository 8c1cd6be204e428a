/*
 * Adapter item that groups a list of title models under one role.
 */
package com.wb.wbtvd.domain.talent

import com.wb.brainiac.model.TitleRole
import com.wb.wbtvd.tvdomain.talent.TitleTalentModel

data class TalentTitle(
  val roleEnum: TitleRole.RoleInTitleEnum,
  val allTitleList: List<TitleTalentModel>
) : TalentTitleListAdapterItem()
