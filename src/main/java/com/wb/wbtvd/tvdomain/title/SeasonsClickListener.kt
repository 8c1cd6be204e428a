/*
 * A click handler that opens the fragment's season picker. It uses the season list captured when
 * the handler was built and ignores which view was clicked.
 */
package com.wb.wbtvd.tvdomain.title

import android.view.View
import com.wb.brainiac.model.SeasonTitleSummary

internal class SeasonsClickListener(
    private val fragment: TVTitleFragment,
    private val seasons: List<SeasonTitleSummary>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showSeasonSelectDialog(seasons)
    }
}
