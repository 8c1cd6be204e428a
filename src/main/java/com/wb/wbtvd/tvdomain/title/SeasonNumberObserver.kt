/*
 * Delegated observer for the fragment's selected season number. On a real change it labels the
 * season button with the new number and the highest listed season, adds an end chevron for
 * multi-season titles, loads that season's content and switches to the Episode tab.
 */
package com.wb.wbtvd.tvdomain.title

import app.resources.StringIds

import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.wb.wbtvd.R

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SeasonNumberObserver(initialValue: Int, val feature: TVTitleFragment) : ObservableProperty<Int>(initialValue)
{

  override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int)
  {
    // Setting the same number skips the reload and tab reset.
    if (newValue != oldValue) {
      val seasonLabel = feature.getString(StringIds.seasonButtonFormat)
      var amountSeasons: Int? = null
      val seasonButton = feature.binding.seasonButton
      val seasonCount = newValue
      if (feature.seasons != null) {
        for (seasonNumber in feature.seasons!!) {
          // Keeps the maximum, so seasons 1, 3, 2 give 3.
          if (amountSeasons == null || amountSeasons < seasonNumber.seasonNumber!!) {
            amountSeasons = seasonNumber.seasonNumber
          }
        }
      }

      // Setup the season button icon when there are several seasons.
      if ((feature.seasons?.size ?: 0) > 1) {
        seasonButton.icon = ContextCompat.getDrawable(
            feature.requireContext(),
            R.drawable.ic_season_chevron
        )
        seasonButton.iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(
                feature.requireContext(), R.color.light_full
            )
        )
        seasonButton.iconGravity = MaterialButton.ICON_GRAVITY_END
      }
      // Selecting 2 from seasons 1 to 3 passes 2 and 3 to the format; without a list the second
      // argument is null.
      seasonButton.text = String.format(seasonLabel, seasonCount, amountSeasons)

      // If no season matches the new number, -1 is stored and then passed to getSeasonContent.
      feature.seasonTitleId = feature.seasons?.find { it.seasonNumber == newValue }?.titleId ?: -1L

      // get the season content information
      feature.getSeasonContent(feature.seasonTitleId)

      //replace the tab fragment with Episodes and change tab's focus state
      feature.selectedTab = TVTitleFragment.TAB.Episode
      feature.replaceTabFragment()
      feature.changeTabFocusState()
    }
  }
}
