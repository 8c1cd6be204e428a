package com.wb.brainiac.api

import D9.a_2
import D9.f_2
import D9.o_2
import D9.t_2
import H7.p_2
import com.wb.brainiac.model.ActionHistory

interface ActionHistoryApi {

    /**
     * Both save endpoints take and return the same ActionHistory model; the web variant differs
     * only by path.
     */
    @o_2("system/action-history")
    fun saveActionHistory(@a_2 actionHistory: ActionHistory): p_2<ActionHistory>

    @o_2("system/action-history/web")
    fun saveWebActionHistory(@a_2 actionHistory: ActionHistory): p_2<ActionHistory>

    /**
     * download is the only non-nullable parameter, so every call must supply it.
     */
    @f_2("system/action-history")
    fun getActionHistoryByParameters(
            @t_2("actor") actor: String?,
            @t_2("action-object") actionObject: String?,
            @t_2("type") type: String?,
            @t_2("download") download: Boolean,
            @t_2("object-id") objectId: String?,
            @t_2("start-action-date") startActionDate: String?,
            @t_2("end-action-date") endActionDate: String?,
            @t_2("offset") offset: Int?,
            @t_2("size") size: Int?
    ): p_2<List<ActionHistory>>
}
