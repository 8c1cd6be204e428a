/*
 * Orders season summaries by ascending season number, handing the comparison to compareValues.
 */
package com.wb.wbtvd.domain.title

import com.wb.brainiac.model.SeasonTitleSummary

class SeasonNumberComparator : Comparator<SeasonTitleSummary> {
    override fun compare(o1: SeasonTitleSummary, o2: SeasonTitleSummary): Int {
        return compareValues(o1.seasonNumber, o2.seasonNumber)
    }
}
