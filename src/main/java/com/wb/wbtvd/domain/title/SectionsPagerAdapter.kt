package com.wb.wbtvd.domain.title

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources.StringIds
import com.wb.wbtvd.domain.title.episodes.EpisodesFragment
import com.wb.wbtvd.domain.title.episodes_for_feature.EpisodeFeatFragment
import com.wb.wbtvd.domain.title.extras.ExtrasFragment
import com.wb.wbtvd.domain.title.feature.FeatureFragment
import com.wb.wbtvd.domain.title.promos.PromosFragment
import com.wb.wbtvd.domain.title.special_event.SpecialEventFragment
import com.wb.wbtvd.domain.title.talent.TalentFragment
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * A [FragmentStatePagerAdapter] that returns a fragment corresponding
 * to one of the sections/tabs/pages.
 */
internal class SectionsPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val titleId: Long
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Index of the extras tab, set once the tabs are created.
    var extrasTabIndex: Int? = null
        private set

    // Index of the promos tab, set once the tabs are created.
    var promosTabIndex: Int? = null
        private set

    // The title is a special event; only a single tab is shown.
    var isSpecialEvent = false

    // Index of the talent tab.
    // Always the last tab.
    var talentTabIndex: Int? = null
        private set

    // The title should be on tab 0 if its a feature.
    var isFeature: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    /**
     * Checked for page 0 only after isFeature, so it takes effect only when isFeature is false.
     * Like the other observed flags, only a real change calls notifyDataSetChanged; isSpecialEvent
     * has no such hook.
     */
    var isSeriesDisguisedAsFeature: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    // The feature has assets; without them the feature tab is not shown.
    var featureHasAssets: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    // Used instead of titleId when the title is not a feature.
    var seasonTitleId: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    /**
     * One page for a special event, three when a feature has no assets (promos, extras, talent),
     * otherwise four, with the feature or episodes page first.
     */
    override fun getCount(): Int = if (isSpecialEvent) 1 else if (isFeature && !featureHasAssets) 3 else 4

    /**
     * Also records the promos, extras and talent indices as pages are built, so they stay null
     * until a page is first created and remain null for a special event.
     */
    override fun getItem(position: Int): Fragment {
        return when {
            isSpecialEvent -> {
                SpecialEventFragment.newInstance(titleId)
            }
            isFeature && !featureHasAssets -> {
                // Features without assets have no feature tab
                promosTabIndex = 0
                extrasTabIndex = 1
                talentTabIndex = 2

                when (position) {
                    // Inside this branch isFeature is always true, so these pages always receive
                    // titleId.
                    0 -> PromosFragment.newInstance(if (isFeature) titleId else seasonTitleId, getPageTitle(position).toString())
                    1 -> ExtrasFragment.newInstance(if (isFeature) titleId else seasonTitleId, getPageTitle(position).toString())
                    2 -> TalentFragment.newInstance(if (isFeature) titleId else seasonTitleId)
                    else -> {
                        Timber.w("Tried to create an non-existing tab: '$position'")
                        PlaceholderFragment.newInstance(-1)
                    }
                }
            }
            else -> {
                // Tab 0 shows the feature or its episodes
                promosTabIndex = 1
                extrasTabIndex = 2
                talentTabIndex = 3
                when {
                    position == 0 && isFeature -> FeatureFragment.newInstance(titleId)
                    // A title flagged as both a feature and a disguised series gets the feature
                    // page here.
                    position == 0 && isSeriesDisguisedAsFeature -> EpisodeFeatFragment.newInstance(titleId)
                    // With both flags false, page 0 lists the episodes of seasonTitleId.
                    position == 0 && !isFeature -> EpisodesFragment.newInstance(seasonTitleId)
                    // For a series the promos, extras and talent pages are keyed by seasonTitleId,
                    // not titleId.
                    position == 1 -> PromosFragment.newInstance(if (isFeature) titleId else seasonTitleId, getPageTitle(position).toString())
                    position == 2 -> ExtrasFragment.newInstance(if (isFeature) titleId else seasonTitleId, getPageTitle(position).toString())
                    position == 3 -> TalentFragment.newInstance(if (isFeature) titleId else seasonTitleId)
                    else -> {
                        Timber.w("Tried to create an non-existing tab: '$position'")
                        PlaceholderFragment.newInstance(-1)
                    }
                }
            }
        }
    }

    /**
     * Used when modifying the pages in the adapter, to ensure the tab fragments are
     * recreated whenever the data set changes.
     */
    override fun getItemPosition(item: Any): Int = when (item) {
        is FeatureFragment,
        is EpisodesFragment,
        is EpisodeFeatFragment,
        is PromosFragment,
        is ExtrasFragment,
        is TalentFragment -> POSITION_NONE
        else -> POSITION_UNCHANGED
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when {
            isSpecialEvent -> {
                ""
            }
            isFeature && !featureHasAssets -> {
                // isFeature is always true here; titles follow the same three-page order as
                // getItem.
                if (position == 0 && isFeature) {
                    context.getString(StringIds.tabPromos)
                } else if (position == 1) {
                    context.getString(StringIds.tabExtras)
                } else if (position == 2) {
                    context.getString(StringIds.tabTalent)
                } else {
                    Timber.w("Tried to get title for an non-existing tab: '$position'")
                    "Unknown"
                }
            }
            else -> {
                when {
                    // Ordered by tab order (left -> right).
                    position == 0 && isFeature -> context.getString(StringIds.tabFeature)
                    position == 0 && !isFeature -> context.getString(StringIds.tabEpisodes)
                    position == 1 && isFeature -> context.getString(StringIds.tabPromos)
                    // Series titles use their own promos label.
                    position == 1 && !isFeature -> context.getString(StringIds.tabPromosSeries)
                    position == 2 -> context.getString(StringIds.tabExtras)
                    position == 3 -> context.getString(StringIds.tabTalent)
                    else -> {
                        Timber.w("Tried to get title for an non-existing tab: '$position'")
                        "Unknown"
                    }
                }
            }
        }
    }

    /**
     * The base state is cast to Bundle; only its "states" entry is replaced, so other keys written
     * by the base class are kept.
     */
    override fun saveState(): Parcelable? {
        val bundle: Bundle = super.saveState() as? Bundle ?: return null

        bundle.putParcelable("states", null) // Never maintain any states from the base class, just null it out

        return bundle
    }

}
