/*
 * Loads a title's details for a title screen and tells a TitleView what to show. fetchData stores
 * the request arguments, then runs three network Singles at once: the title, its lead release with
 * that release's company, and its video assets. Each Single turns failure into false, so the zip
 * fails only through the combined check. Only after all three succeed does showSeasonsOnline fetch
 * the season list, which either feeds the seasons property (it picks a season and notifies the
 * view through selectedSeason) or falls back to loading season-level title and metadata for the
 * same id. Results land in presenter fields and the pager adapter on the main thread, and every
 * subscription is added to the inherited disposables.
 */
package com.wb.wbtvd.domain.title

import com.wb.brainiac.api.CompanyApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleReleaseApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
import com.wb.brainiac.model.Company
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRelease
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import com.wb.wbtvd.preferences.WBDPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.properties.Delegates
import timber.log.Timber

class TitlePresenter(
): BasePresenter<TitleView>() {

    var titleName: String? = null
    var titleId: Long? = null
    /**
     * Latest loaded title: fetchTitleOnline sets it and getSeasonTitle later overwrites it with a
     * season's title, while seriesTitle keeps the first one.
     */
    var title: Title? = null
    /**
     * release and company are season-level and filled by getSeasonMetadata; the series fields
     * below are filled by fetchTitleOnline and fetchMetadataOnline.
     */
    var release: TitleRelease? = null
    var company: Company? = null
    var seriesTitle: Title? = null
    var seriesRelease: TitleRelease? = null
    var seriesCompany: Company? = null
    var episodeNumber: Int? = null
    /**
     * When true, the seasons delegate keeps the seasonNumber passed to fetchData instead of
     * choosing one from the list.
     */
    var isFromTalent = false

    /** Model Title Categories that may contain episodes */
    val EPISODIC_TITLE_CATEGORIES = listOf(
        TitleCategoryEnum.CARTOONS,
        TitleCategoryEnum.SHORT_PROGRAMS,
        TitleCategoryEnum.SERIES_HALF_HOUR,
        TitleCategoryEnum.SERIES_ONE_HOUR,
        TitleCategoryEnum.TALK_SHOW,
        TitleCategoryEnum.GAME_SHOW,
        TitleCategoryEnum.ANIMATED_SERIES,
        TitleCategoryEnum.REALITY,
        TitleCategoryEnum.LIMITED_SERIES,
        TitleCategoryEnum.DOCUSERIES
    )

    /** Model Title Categories that contain episodes but will be treated as features */
    val DISGUISED_EPISODIC_TITLE_CATEGORIES = listOf(
        TitleCategoryEnum.MINI_SERIES,
        TitleCategoryEnum.FORMAT_RIGHTS
    )

    /** Model Title Categories that will be treated as special events */
    val SPECIAL_EVENT = listOf(
        TitleCategoryEnum.PROGRAMMING_PACKAGE,
        TitleCategoryEnum.EVENT
    )

    /**
     * Holds -1 until fetchData stores the requested season; only the talent branch of the seasons
     * delegate keeps it as the final selection.
     */
    var seasonNumber: Int = -1

    /**
     * Query strings of the content types showFeatureOnline asks for.
     */
    val ContentTypeList = listOf(
        Video.ContentTypeEnum.FULL_EPISODE.queryString,
        Video.ContentTypeEnum.FULL_PROGRAM.queryString,
        Video.ContentTypeEnum.FEATURE.queryString
    )

    /**
     * A Lazy object, read through preference.value; the context comes from whatever view is
     * attached at the first read, and null is passed on if none is.
     */
    val preference = lazy {
        WBDPreferences.from(mvpView?.mvpContext)
    }

    /**
     * Each call builds a new service from the application's authorized client; the three helpers
     * below do the same for their own APIs.
     */
    private fun titleSubscriptionOnline(): TitleUserSubscriptionApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(
            TitleUserSubscriptionApi::class.java
        )
    }

    private fun companyOnline(): CompanyApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(
            CompanyApi::class.java
        )
    }

    private fun titleServiceOnline(): TitleApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(
            TitleApi::class.java
        )
    }

    private fun titleReleaseOnline(): TitleReleaseApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(
            TitleReleaseApi::class.java
        )
    }

    /**
     * The callback runs after each assignment and ends by choosing selectedSeason;
     * showSeasonsOnline assigns only non-empty lists.
     */
    var seasons: List<SeasonTitleSummary>? by Delegates.observable(null) { _, previousSeasons, newSeasons ->
        val composedSeasons = newSeasons

        if (composedSeasons != null) {
            // Inside the callback, seasons already reads the new list, so the view gets onSeasons
            // only when there are at least two seasons.
            if ((seasons?.size ?: 0) > 1) {
                mvpView?.onSeasons(composedSeasons!!)
            }
        }

        // Defaults to the requested season, but every non-talent branch below replaces it.
        var initialSelected = seasonNumber

        if (!isFromTalent) {
            // New or returning titles open on the highest season when nothing is selected yet;
            // other titles get the lowest. For example, seasons 2, 5, 3 give 5 here and 2 in the
            // else branch, and titleId ends as the last entry's id (season 3's) in both.
            if (selectedSeason == 0 && (title?.newTitle == true || title?.returningTitle == true)) {
                if (composedSeasons != null) {
                    // pick the highest season number; titleId follows every visited season
                    val iterator = composedSeasons.iterator()
                    var iterated: SeasonTitleSummary?
                    iterated = if (iterator.hasNext())
                        iterator.next()
                    else
                        null
                    var number: Int? = iterated?.seasonNumber
                    if (iterated != null) {
                        titleId = iterated.titleId
                    }

                    while (iterator.hasNext()) {
                        iterated = iterator.next()
                        titleId = iterated.titleId
                        // This !! and the one in the lowest-season loop need every season number
                        // to be non-null, or the delegate throws.
                        if (number!! < iterated.seasonNumber!!) {
                            number = iterated.seasonNumber
                        }
                    }
                    // Falls back to 0 when the list is empty or its only entry has no number.
                    initialSelected = if (number == null) 0 else number
                    selectedSeason = initialSelected
                    // Returning here skips the shared assignment below.
                    return@observable
                } else {
                    initialSelected = 0
                }
            } else {
                if (composedSeasons != null) {
                    // pick the lowest season number; titleId follows every visited season
                    val iterator = composedSeasons.iterator()
                    var iterated: SeasonTitleSummary?
                    iterated = if (iterator.hasNext())
                        iterator.next()
                    else
                        null
                    var number: Int? = iterated?.seasonNumber
                    if (iterated != null) {
                        titleId = iterated.titleId
                    }
                    while (iterator.hasNext()) {
                        iterated = iterator.next()
                        titleId = iterated.titleId
                        if (number!! > iterated.seasonNumber!!) {
                            number = iterated.seasonNumber
                        }
                    }
                    initialSelected = if (number == null) 0 else number
                } else {
                    initialSelected = 0
                }
            }
            selectedSeason = initialSelected
            return@observable
        } else {
            // Talent navigation keeps the season passed to fetchData.
            selectedSeason = initialSelected
            return@observable
        }

    }

    /** Only notify the view if the new selected season differs from the previous one */
    var selectedSeason: Int by Delegates.observable(initialValue = 0) { _, previousSelectedSeason, newSelectedSeason ->
        if (newSelectedSeason != previousSelectedSeason) {
            mvpView?.onSelectedSeason(previousSelectedSeason, newSelectedSeason)
        }
    }

    internal fun fetchData(
        pagerAdapter: SectionsPagerAdapter,
        titleId: Long,
        titleName: String,
        seasonNumber: Int,
        episodeNumber: Int,
        isFromTalent: Boolean )
    {
        // Stored before any request so the seasons delegate, which runs later, sees these values;
        // titleId may be overwritten there.
        this.titleId = titleId
        this.titleName = titleName
        this.seasonNumber = seasonNumber
        this.episodeNumber = episodeNumber
        this.isFromTalent = isFromTalent

        // Each source maps its own errors to false, so zip always receives three booleans; for
        // example, true, false, true becomes false, the map throws, and the error handler calls
        // onShowError. Seasons are requested only after all three succeed, and from the main
        // thread.
        Observable.zip(
                fetchTitleOnline(pagerAdapter, titleId).toObservable(),
                fetchMetadataOnline(titleId).toObservable(),
                showFeatureOnline(pagerAdapter, titleId).toObservable(),
                Function3 { titleLoaded: Boolean, metadataLoaded: Boolean, featureLoaded: Boolean -> titleLoaded and (metadataLoaded and featureLoaded) })
            .map { if (!it) throw RuntimeException("Failed to prepare title for titleID = $titleId") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showSeasonsOnline(pagerAdapter, titleId) }
            .subscribe(
                {
                    Timber.i("Success loading fetch data from TitlePresenter for title ID = $titleId")
                },
                {
                    Timber.w(it, "Failed to fetch Title or Releases")
                    mvpView?.onShowError()
                })
            .addTo(disposables)
    }

    private fun showSeasonsOnline(pagerAdapter: SectionsPagerAdapter, titleId: Long ) {
        titleServiceOnline()
            .getSeasonList(titleId, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            {
                // A null response or an empty list means a title without seasons: the title id
                // itself is then loaded as the season and given to the pager.
                if (it != null && it.seasons != null && it.seasons!!.isNotEmpty()) {
                    // Assigning triggers the seasons delegate, which selects a season before
                    // onShowSeasonList runs.
                    seasons = it!!.seasons
                    mvpView?.onShowSeasonList()
                } else {
                    getSeasonTitle(titleId)
                    getSeasonMetadata(titleId)
                    pagerAdapter.seasonTitleId = titleId
                }
            },
            {
                // loading error
                mvpView?.onNoSeasonList()
                Timber.d(it, "Failed to fetch Seasons from NETWORK")
            })
            .addTo(disposables)
    }

    /**
     * Emits true once title and seriesTitle are set and the pager flags are computed, or false on
     * any error, which is logged first.
     */
    private fun fetchTitleOnline(pagerAdapter: SectionsPagerAdapter, titleId: Long) : Single<Boolean> {
        return titleServiceOnline()
            .getTitleByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it, "fetchTitleOnline " +
                    it.message) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                title = it
                seriesTitle = it
                pagerAdapter.isSpecialEvent = SPECIAL_EVENT.contains(it.category)
                // Feature means the category is in neither episodic list, so EVENT is both a
                // special event and a feature, while MINI_SERIES gives isFeature false and
                // isSeriesDisguisedAsFeature true.
                pagerAdapter.isFeature =
                    !EPISODIC_TITLE_CATEGORIES.contains(title?.category)
                            && !DISGUISED_EPISODIC_TITLE_CATEGORIES.contains(title?.category)
                pagerAdapter.isSeriesDisguisedAsFeature =
                    DISGUISED_EPISODIC_TITLE_CATEGORIES.contains(title?.category)

                // Episodic titles are not drawn here; the fallback in showSeasonsOnline draws them
                // through getSeasonTitle.
                if (pagerAdapter.isSpecialEvent || pagerAdapter.isFeature) {
                    mvpView?.onSetBackgroundColor(it)
                    mvpView?.onShowTitle(it)
                }
            }
            .map { true }
            .onErrorReturn { false }
    }

    private fun fetchMetadataOnline(titleId: Long) : Single<Boolean> {
        return titleReleaseOnline()
            .getTitlesReleaseByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.d(it, "Failed to fetch Release from NETWORK") }
            .map {
                // The lead release has the smallest orderInTitle, so orders 3, 1, 2 pick 1. An
                // empty list yields a blank TitleRelease so the chain continues; a null
                // orderInTitle throws and ends as false.
                if (it.isNotEmpty())
                    it.minBy {  it.orderInTitle!!  }
                else TitleRelease()
            }
            .doOnSuccess { seriesRelease = it }
            .flatMap {
                if (it.domesticReleaseCompanyId != null)
                    // Without its own subscribeOn, this request is subscribed on the io thread
                    // that delivered the release.
                    companyOnline().getCompanyByCompanyId(it.domesticReleaseCompanyId!!)
                else Single.just(Company())
            }
            .doOnError { Timber.d(it, "Failed to fetch Company from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { network ->
                seriesCompany = network
                // Shows the series-level fields together, whichever of them have been set so far.
                mvpView?.showMetadata(seriesTitle, seriesRelease, seriesCompany)
            }
            .map { true }
            .onErrorReturn { false }
    }

    private fun showFeatureOnline(
       pagerAdapter: SectionsPagerAdapter,
       titleId: Long
    ) : Single<Boolean> {
        return titleServiceOnline().getAssetsByTitleV2(
            titleId,
            OrderItem.AssetTypeEnum.VIDEO.serializedValue,
            ContentTypeList
        )
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.d(it, "Failed to fetch Feature assets from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Only whether any video asset exists is kept.
                pagerAdapter.featureHasAssets = it.isNotEmpty()
            }
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * Same lookup as fetchMetadataOnline, picking the lowest orderInTitle and then its company,
     * but stores the season-level release and company; errors are only logged and nothing reports
     * success to the caller.
     */
    fun getSeasonMetadata(titleId: Long) {
        titleReleaseOnline()
            .getTitlesReleaseByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map {
                if (it.isNotEmpty()) {
                    return@map it.minBy { it.orderInTitle!! }
                }
                return@map TitleRelease()
            }
            .doOnNext {
                release = it
            }
            .flatMap {
                if (it.domesticReleaseCompanyId != null)
                    return@flatMap companyOnline()
                        .getCompanyByCompanyId(it.domesticReleaseCompanyId!!)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                return@flatMap Observable.just(Company())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    company = it
                    // Pairs the season metadata with the current title field.
                    mvpView?.showMetadata(title, release, company)
                }, {
                    Timber.d(it, "Failed to get Season Level Metadata")
                }
            )
            .addTo(disposables)
    }

    /**
     * Gets season-specific Title attributes
     *
     * Used when the Seasons call returns no Seasons.
     */
    @Suppress("unused")
    fun getSeasonTitle(titleId: Long) {
        // Overwrites title while seriesTitle keeps the series one, then redraws the background and
        // header; errors are only logged.
        titleServiceOnline()
            .getTitleByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    title = it
                    mvpView?.onSetBackgroundColor(it)
                    mvpView?.onShowTitle(it)
                },
                {
                    Timber.d(it, "Failed to get Season Level Title")
                }
            )
            .addTo(disposables)
    }
}
