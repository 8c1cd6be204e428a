package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.SeasonTitleSummary

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observer that handles season list changes.  Sets up the season button and
 * picks the selected season.
 *
 * @param initialValue, the initial list of season title summaries.
 * @param feature, the fragment that owns this observer.
 */
class SeasonsObserver(initialValue: List<SeasonTitleSummary>?, private val feature: TVTitleFragment) : ObservableProperty<List<SeasonTitleSummary>?>(initialValue)
{
  /**
   * Sets selectedSeason: the season-number argument when coming from a talent page, otherwise a
   * season picked from the new list. An empty or null list yields season 0.
   */
  override fun afterChange(property: KProperty<*>, oldValue: List<SeasonTitleSummary>?, newValue: List<SeasonTitleSummary>?)
  {
    // setup the on click listener if there is list.
    if(newValue != null && (feature.seasons?.size ?: 0) > 1) {
      // The click listener is only attached when more than one season exists. With a single
      // season, the button gets no listener.
      feature.binding.seasonButton.setOnClickListener(SeasonsClickListener(feature, newValue))
    }

    // Falls back to -1 when there are no arguments or no "seasonNumber" key.
    val tempSeasonNumber = feature.arguments?.getInt("seasonNumber", -1) ?: -1

    // Pick the season from the list unless coming from a talent page, which uses the season number argument.
    feature.selectedSeason = if(feature.arguments?.getBoolean("isFromTalent", false) != true) {
      when (feature.selectedSeason) {

        // If the default value then change the season number.
        0 -> {
          // New or returning titles open on the highest season. For seasons 1, 3, 2 that picks 3.
          // All other titles open on the lowest.
          if ((feature.title?.newTitle == true || feature.title?.returningTitle == true) && newValue != null) {
            var seasNum: Int? = null

            //Set a season with the highest number
            for (seasonInfo in newValue) {

              // Show 1st most season number.
              feature.titleId = seasonInfo.titleId ?: 0L
              // Any entry with a null seasonNumber throws here. titleId is overwritten on every
              // pass, so it ends as the last entry's id, or 0 when that id is null.
              if (seasNum == null || seasNum < seasonInfo.seasonNumber!!) {
                seasNum = seasonInfo.seasonNumber
              }
            }

            seasNum ?: 0
          }
          else {
            //Set a season with the lowest number
            if (newValue != null) {
              var seasNum: Int? = null
              for (seasonInfo in newValue) {

                // Show 1st least season number.
                feature.titleId = seasonInfo.titleId ?: 0L
                if (seasNum == null || seasNum > seasonInfo.seasonNumber!!) {
                  seasNum = seasonInfo.seasonNumber
                }
              }

              // Set selected season to the season number.
              seasNum ?: 0
            }
            else {

              // default to 0 when there is no list.
              0
            }
          }
        }

        // Otherwise set a season with the lowest number.
        else -> {
          // A non-zero selection is still replaced by the lowest season in the new list. For
          // seasons 2, 4, 3 that gives 2.
          if (newValue != null) {
            var seasNum: Int? = null
            for (seasonInfo in newValue) {

              // Show 1st least season number.
              feature.titleId = seasonInfo.titleId ?: 0L
              if (seasNum == null || seasNum > seasonInfo.seasonNumber!!) {
                seasNum = seasonInfo.seasonNumber
              }
            }

            // Set selected season to the season number.
            seasNum ?: 0
          }
          else {

            // default to 0 when there is no list.
            0
          }
        }
      }
    }
    else tempSeasonNumber
  }
}
