/*
 * Orders season summaries by ascending season number. compareValues places a null season number
 * before any number.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.SeasonTitleSummary

public class TVTitleFragmentShowSeasonSelectDialogComparator<T> : Comparator<SeasonTitleSummary> {
    override fun compare(a: SeasonTitleSummary, b: SeasonTitleSummary) =
        compareValues(a.seasonNumber, b.seasonNumber)
}
