package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.TitleRelease

internal object FetchMetadataOnlineFirstReleaseLambda : (List<TitleRelease>) -> TitleRelease {
    override fun invoke(list: List<TitleRelease>): TitleRelease {
        // Throws when any orderInTitle is null. On ties the earlier release is kept, because the
        // comparison is strict.
        return if (list.isEmpty())
        // empty result set
            TitleRelease()
        // pick the first release with the lowest orderInTitle
        else list.reduce { a, b ->
            if (a.orderInTitle!! > b.orderInTitle!!) b else a
        }
    }
}
