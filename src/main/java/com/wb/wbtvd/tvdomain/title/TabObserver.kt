package com.wb.wbtvd.tvdomain.title

import android.os.Handler
import android.os.Looper

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Delegated variable for the currently selected tab.
 *
 * @param initialValue, A reference to the initial tab.
 * @param feature, a valid [TVTitleFragment].
 */
class TabObserver(initialValue: TVTitleFragment.TAB?, private val feature: TVTitleFragment) : ObservableProperty<TVTitleFragment.TAB?>(initialValue)
{

  /**
   * Method to run after an observable property has changed.  When the selected
   * tab changes, the tab update is posted to the main thread after a short delay.
   *
   * @param property, Description of a property.
   * @param oldValue, the previously selected tab.
   * @param newValue, the newly selected tab.
   */
  override fun afterChange(property: KProperty<*>, oldValue: TVTitleFragment.TAB?, newValue: TVTitleFragment.TAB?)
  {
    // if the values are different then post the tab update.
    if (oldValue != newValue) {
      // A new Handler is used per change, so earlier posts are never cancelled. Rapid changes each
      // run SelectedTabRunnable 100 ms later on the main thread.
      Handler(Looper.getMainLooper()).postDelayed(SelectedTabRunnable(feature), 100)
    }
  }
}
