/*
 * Builds the TV title screen from the title id in its arguments. The title and its first release
 * with company load side by side, and the season lookup runs only after both finish, because it
 * relies on isEpisodic, which is set from the title's category. Tab visibility comes from those
 * results and from the presenter's promo, extras and credit checks, which call back through the
 * TVTitleView methods. Tab selection, seasons and the chosen season are delegated properties, so
 * assigning them runs their observers. Every subscription goes into disposables, which is cleared
 * with the view so no late callback reaches a released binding.
 */
package com.wb.wbtvd.tvdomain.title

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.wb.brainiac.api.CompanyApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleReleaseApi
import com.wb.brainiac.model.Company
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRelease
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentTvTitleBinding
import com.wb.wbtvd.domain.title.SeasonsDialogAdapter
import com.wb.wbtvd.domain.title.TitlePresenter
import com.wb.wbtvd.domain.title.title_synopsis.TitleSynopsisActivity
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.toFileDownloaderUrl
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.title.episode.TVEpisodeFragment
import com.wb.wbtvd.tvdomain.title.episodes_for_feature.TVEpisodeFeatFragment
import com.wb.wbtvd.tvdomain.title.extras.TVExtraFragment
import com.wb.wbtvd.tvdomain.title.feature.TVFeatureFragment
import com.wb.wbtvd.tvdomain.title.promos.TVPromosFragment
import com.wb.wbtvd.tvdomain.title.special_event.TVSpecialEventFragment
import com.wb.wbtvd.tvdomain.title.talent.TVTalentFragment
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Title detail on TV: header with metadata and favorite, a row of tabs and the tab content below.
 * Title, release and company are fetched here; promos, extras and credits are checked by
 * [TVTitlePresenter]; the tab contents are the fragments of the tab packages.
 */
class TVTitleFragment : Fragment(), TVTitleView {

    /**
     * Each value pairs with one tab view in tabViews and one content fragment in
     * replaceTabFragment.
     */
    enum class TAB { Feature, Episode, Promos, Extras, Credits }

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so code
     * reached from async callbacks reads _binding and returns when it is null.
     */
    private var _binding: FragmentTvTitleBinding? = null
    val binding: FragmentTvTitleBinding get() = _binding!!

    /**
     * Attached in onViewCreated before its checks start and detached in onDestroyView; its results
     * come back through checkPromosTab, checkExtrasTab and checkCreditsTab.
     */
    private val presenter = TVTitlePresenter()

    /** The phone presenter holds the title categories that decide the tabs. */
    private val categories = TitlePresenter()
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable if the view is created
     * again.
     */
    private val disposables = CompositeDisposable()

    var titleId: Long = -1L
    /**
     * -1 means no season yet; getSeasonContent ignores ids of zero or less, and showMetadata uses
     * the season synopsis only for the title whose id matches this.
     */
    var seasonTitleId: Long = -1L

    /** The title this screen opened on; [SeasonsObserver] moves [titleId] to a season's title. */
    private val rootTitleId: Long
        get() = arguments?.getLong(argTitleId, -1L) ?: -1L
    /**
     * Filled by the fetches below; release is replaced by the season's release once
     * getSeasonContent succeeds.
     */
    var title: Title? = null
    var release: TitleRelease? = null
    var company: Company? = null
    /**
     * Set to true only when the user picks a season in the dialog.
     */
    var wasManualSeasonChange = false
    /**
     * Set from the title's category in fetchTitleOnline. isEpisodic decides between the feature
     * check and the season lookup, and the other two choose which fragment the Feature tab shows.
     */
    private var isEpisodic = false
    private var isSpecialEvent = false
    private var isDisguisedEpisodic = false
    /**
     * Keeps the background video to a single download for this fragment, however often showTitle
     * runs.
     */
    private var backgroundVideoTriggeredOnce = false

    /**
     * Assignments go through the observer delegates, each given this fragment, instead of only
     * storing the value.
     */
    var seasons: List<SeasonTitleSummary>? by SeasonsObserver(null, this)
    var selectedSeason: Int by SeasonNumberObserver(0, this)
    var selectedTab: TAB? by TabObserver(null, this)

    /**
     * Each call builds a new service from the application's authorized client.
     */
    private fun titleService() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun releaseService() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleReleaseApi::class.java)

    private fun companyService() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(CompanyApi::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTvTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the presenter checks below start, so their callbacks find this view.
        presenter.attachMvpView(this)
        titleId = arguments?.getLong(argTitleId, -1L) ?: -1L
        // Shows the passed name at once; showTitle later replaces it with the fetched display
        // name.
        binding.titleDisplayName.text = arguments?.getString(argTitleName) ?: ""
        // The season button appears only when showSeasonsOnline finds seasons; the trailer tab
        // stays hidden here.
        binding.trailerTabText.visibility = View.GONE
        binding.seasonButton.visibility = View.GONE

        tabViews().forEach { (tab, view) ->
            view.isFocusable = true
            // Click and focus both select the tab, so moving along the row with the remote
            // switches tabs without pressing Enter.
            view.setOnClickListener { selectedTab = tab; changeTabFocusState() }
            // Only the assignment depends on hasFocus; changeTabFocusState runs both when focus is
            // gained and when it is lost.
            view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) selectedTab = tab; changeTabFocusState() }
        }

        // At this point titleId still equals the argument, so this reads the shared favorites for
        // the opened title.
        setFavoriteView(FavoritesSingletonProvider.hasFavorite(titleId))
        binding.favoriteIcon.isFocusable = true
        binding.favoriteIcon.setOnClickListener {
            // -1 when no preferences or user id are stored.
            val userId = WBDPreferences.from(requireContext())?.userId ?: -1
            // Uses rootTitleId so the favorite follows the opened title. It asks for the opposite
            // of the current shared state: a title already held is removed, and any other title is
            // added.
            FavoritesSingletonProvider.resolveFavorite(!FavoritesSingletonProvider.hasFavorite(rootTitleId), rootTitleId, userId, FavoriteLambda(this))
            (activity as? TVTitleActivity)?.isFavUpdated = true
        }

        // These four requests run concurrently, and their results may arrive in any order.
        fetchDataForTV(titleId)
        presenter.checkPromosOnline(titleId)
        presenter.checkExtrasOnline(titleId)
        presenter.checkTalentsOnline(titleId)
    }

    override fun onDestroyView() {
        // Detaching and clearing subscriptions happen before the binding is dropped, so no pending
        // callback writes into a released view.
        presenter.detachMvpView()
        disposables.clear()
        binding.backgroundVideo.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun fetchDataForTV(titleId: Long) {
        // Each side ends in onErrorReturn(false), so neither errors and zip emits exactly once
        // with both results, for example (true, false) when the release or company lookup fails.
        // showSeasonsOnline then runs on the main thread with isEpisodic already set.
        Observable.zip(
            fetchTitleOnline(titleId).toObservable(),
            fetchMetadataOnline(titleId).toObservable()
        ) { title, releases -> FetchDataForTVCombineLambda(title, releases) }
            .map { FetchDataForTVCheckLambda(titleId)(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showSeasonsOnline(titleId) }
            .subscribe({ FetchDataForTVSuccessLambda(it) }, { FetchDataForTVErrorLambda(it) })
            .addTo(disposables)
    }

    /**
     * A title rejected by the filter makes toSingle fail with NoSuchElementException, which is
     * logged and then turned into false like any other error. On success, the flags are set before
     * showTitle and the feature check run.
     */
    private fun fetchTitleOnline(titleId: Long): Single<Boolean> =
        titleService().getTitleByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .filter { FetchTitleOnlineFilterLambda(it) }
            .toSingle()
            .doOnError { FetchTitleOnlineErrorLambda(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { title ->
                this.title = title
                isEpisodic = categories.EPISODIC_TITLE_CATEGORIES.contains(title.category)
                isDisguisedEpisodic = categories.DISGUISED_EPISODIC_TITLE_CATEGORIES.contains(title.category)
                isSpecialEvent = categories.SPECIAL_EVENT.contains(title.category)
                showTitle(title)
                // Episodic titles skip the feature check; their content comes from the season
                // lookup after the zip.
                if (!isEpisodic) {
                    showFeatureOnline(title)
                }
            }
            .map { true }
            .onErrorReturn { false }

    /**
     * Takes the first release. Without a domestic release company id, a new empty Company goes
     * through the filter instead of a company call. The last step stores the company and runs
     * FetchTitleOnlineBooleanLambda only if the title call has already finished.
     */
    private fun fetchMetadataOnline(titleId: Long): Single<Boolean> =
        releaseService().getTitlesReleaseByTitleId(titleId)
            .subscribeOn(Schedulers.io())
            .map { FetchMetadataOnlineFirstReleaseLambda(it) }
            .doOnError { FetchMetadataOnlineReleaseErrorLambda(it) }
            .doOnSuccess { release = it }
            .flatMap { release ->
                release.domesticReleaseCompanyId?.let { companyService().getCompanyByCompanyId(it) }
                    ?: Single.just(Company())
            }
            .filter { FetchMetadataOnlineCompanyFilterLambda(it) }
            .toSingle()
            .doOnError { FetchMetadataOnlineCompanyErrorLambda(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { company = it; title?.let { title -> FetchTitleOnlineBooleanLambda(title, this).invoke(true) } }
            .map { true }
            .onErrorReturn { false }

    /** The feature tab lists the title's own videos; it opens first for features. */
    private fun showFeatureOnline(title: Title) {
        titleService().getAssetsByTitleV2(title.id, OrderItem.AssetTypeEnum.VIDEO.serializedValue, categories.ContentTypeList)
            .subscribeOn(Schedulers.io())
            .filter { ShowFeatureOnlineFilterLambda(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A result the filter rejects completes the Maybe empty, which calls neither
                // callback, so the feature tab keeps its current visibility.
                binding.featureTabText.visibility = View.VISIBLE
                // Picks Feature only when nothing is selected yet, so a tab the user already
                // focused is kept.
                if (selectedTab == null) selectedTab = TAB.Feature
                changeTabFocusState()
            }, { ShowFeatureOnlineErrorLambda(it) })
            .addTo(disposables)
    }

    private fun showSeasonsOnline(titleId: Long) {
        if (!isEpisodic) {
            binding.episodeTabText.visibility = View.GONE
            return
        }
        // If the filter rejects the result, neither branch below runs.
        titleService().getSeasonList(titleId, true)
            .subscribeOn(Schedulers.io())
            .filter { ShowSeasonsOnlineFilterLambda(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ series ->
                val list = series.seasons
                if (!list.isNullOrEmpty()) {
                    binding.seasonButton.visibility = View.VISIBLE
                    // Runs the seasons observer, which picks selectedSeason and so the season content.
                    seasons = list
                } else {
                    // With no seasons, the title itself is treated as the season: its own content
                    // is loaded, and the Episode tab is forced and opens on this title's id.
                    seasonTitleId = titleId
                    getSeasonContent(titleId)
                    selectedTab = TAB.Episode
                    changeTabFocusState()
                }
            }, { ShowSeasonsOnlineErrorLambda(it) })
            .addTo(disposables)
    }

    /** Shows the season's own title and release once a season is picked. */
    fun getSeasonContent(seasonTitleId: Long) {
        // Guards against the -1 default and any other non-positive id.
        if (seasonTitleId <= 0) return
        // Both calls run in parallel; if either fails, the pair fails and neither the title nor
        // the release is applied.
        Single.zip(
            titleService().getTitleByTitleId(seasonTitleId).subscribeOn(Schedulers.io()),
            releaseService().getTitlesReleaseByTitleId(seasonTitleId).subscribeOn(Schedulers.io())
                .map { FetchMetadataOnlineFirstReleaseLambda(it) }
                .doOnError { GetSeasonContentMetadataErrorLambda(it) }
        ) { title: Title, release: TitleRelease -> Pair(title, release) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ season: Pair<Title, TitleRelease> ->
                this.release = season.second
                // The season's release has already replaced the one from fetchMetadataOnline when
                // this lambda runs.
                GetSeasonContentReleaseLambda(this).invoke(season.first, season.second)
            }, { GetSeasonContentErrorLambda(it) })
            .addTo(disposables)
    }

    private fun showTitle(title: Title) {
        binding.titleDisplayName.text = title.displayName
        binding.titleSynopsis.text = title.shortSynopsis ?: title.synopsis
        // Hidden only when both synopses are null or empty.
        binding.readMoreSynopsis.visibility =
            if (title.synopsis.isNullOrEmpty() && title.shortSynopsis.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.readMoreSynopsis.setOnClickListener {
            startActivity(TitleSynopsisActivity.newIntent(requireContext(), title.id))
        }
        binding.titleType.text = title.categoryName
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        title.appBackgroundImageUrl?.let { Glide.with(this).load(it.url).into(binding.backgroundImage) }
        title.appBackgroundVideoUrl?.let { video ->
            if (backgroundVideoTriggeredOnce) return@let
            backgroundVideoTriggeredOnce = true
            // The downloaded file reaches the view one second after the download, on the main
            // thread.
            WMSApplication.getInstance().fileDownloader.download(video.toFileDownloaderUrl())
                .delay(1, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ BackgroundVideoFileReady(binding)(it) }, { VideoDownloadFailed(video)(it) })
                .addTo(disposables)
        }
        // Swaps the loading placeholder for the filled title box.
        binding.shimmerViewContainerTitle.visibility = View.GONE
        binding.titleBox.visibility = View.VISIBLE
    }

    fun showMetadata(title: Title, release: TitleRelease, company: Company?) {
        binding.titleBrand.text = company?.name ?: ""
        // Shows the year only, so a release date in 2019 shows 2019; the text is empty when there
        // is no date.
        binding.titleReleaseDate.text =
            release.date?.let { SimpleDateFormat("yyyy", Locale.getDefault()).format(it) } ?: ""
        val airTimes = mutableListOf<String>()
        // Adds an air time only when both hour and minute are set; otherwise the list stays empty
        // and the row is hidden below.
        ifNotNull(release.airHour, release.airMinute) { hour, minute -> ComposeAirTimeLambda(airTimes).invoke(hour, minute) }
        binding.titleAirtime.text = airTimes.joinToString()
        binding.titleAirtime.visibility = if (airTimes.isEmpty()) View.GONE else View.VISIBLE
        // For the chosen season's title, its own synopsis replaces the series one, and the current
        // text is kept when the season has none.
        if (title.id == seasonTitleId) {
            binding.titleSynopsis.text = title.shortSynopsis ?: title.synopsis ?: binding.titleSynopsis.text
        }
    }

    fun setFavoriteView(isFavorite: Boolean) {
        // The unfilled icon comes from the player module's resources.
        binding.favoriteIcon.setImageResource(
            if (isFavorite) R.drawable.ic_favorite_filled else com.wb.player.R.drawable.ic_tab_favorite
        )
    }

    fun showSeasonSelectDialog(seasonNumberList: List<SeasonTitleSummary>) {
        // Sorting happens once here, and the indexes from the dialog refer to this sorted list.
        val sortedSeasonList = seasonNumberList.sortedWith(TVTitleFragmentShowSeasonSelectDialogComparator<SeasonTitleSummary>())
        val items = sortedSeasonList.map { String.format(getString(StringIds.seasonItemFormat), it.seasonNumber) }.toTypedArray()
        // -1 when the current season is not in the list.
        val selectedIndex = sortedSeasonList.indexOfFirst { it.seasonNumber == selectedSeason }
        val dialog = AlertDialog.Builder(requireContext()).create()
        // wasManualSeasonChange is set before selectedSeason, so it is already true when that
        // assignment runs its observer.
        val dialogListAdapter = SeasonsDialogAdapter(items, selectedIndex) { index ->
            wasManualSeasonChange = true
            // A season without a number maps to 0.
            selectedSeason = sortedSeasonList[index].seasonNumber ?: 0
            dialog.dismiss()
        }
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_season_selector, binding.root, false)
        dialogView.findViewById<RecyclerView>(R.id.seasonList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dialogListAdapter
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedIndex, 0)
        }
        // The window is transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setView(dialogView)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * The one place that pairs each tab with its view, used for listeners, selection marks and key
     * handling.
     */
    private fun tabViews(): List<Pair<TAB, TextView>> = listOf(
        TAB.Feature to binding.featureTabText,
        TAB.Episode to binding.episodeTabText,
        TAB.Promos to binding.promosTabText,
        TAB.Extras to binding.extraTabText,
        TAB.Credits to binding.creditsTabText
    )

    fun changeTabFocusState() {
        // Returns quietly once the view is gone, because callbacks can call this late. With
        // selectedTab null, no tab is marked.
        val binding = _binding ?: return
        tabViews().forEach { (tab, view) -> view.isSelected = tab == selectedTab }
        binding.shimmerViewContainerTitleTabs.visibility = View.GONE
    }

    fun replaceTabFragment() {
        val container = _binding?.tabDataContainer ?: return
        // Episode content uses the season title; every other tab uses the opened title.
        val fragment: Fragment = when (selectedTab) {
            TAB.Feature -> when {
                isSpecialEvent -> TVSpecialEventFragment.newInstance(rootTitleId)
                isDisguisedEpisodic -> TVEpisodeFeatFragment.newInstance(rootTitleId)
                else -> TVFeatureFragment.newInstance(rootTitleId)
            }
            TAB.Episode -> TVEpisodeFragment.newInstance(seasonTitleId)
            TAB.Promos -> TVPromosFragment.newInstance(rootTitleId)
            TAB.Extras -> TVExtraFragment.newInstance(rootTitleId)
            TAB.Credits -> TVTalentFragment.newInstance(rootTitleId)
            null -> return
        }
        // A commit after the state is saved throws IllegalStateException, so the swap is skipped
        // in that case.
        if (!isAdded || isStateSaved) return
        childFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }

    /**
     * The activity hands every key but Enter, center and Back here. Down into the tab content
     * moves focus to its list; other directions move focus as the framework would.
     */
    fun onKeyPress(keyCode: Int): Boolean {
        // Handles only D-pad directions; any other key returns false so the activity handles it.
        val direction = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return false
        }
        val focused = activity?.currentFocus
        // Down from the tab row hands focus to the content. Each content fragment moves focus
        // itself, except the episode one, which uses a normal focus search.
        if (direction == View.FOCUS_DOWN && tabViews().any { it.second == focused }) {
            when (val tab = childFragmentManager.findFragmentById(binding.tabDataContainer.id)) {
                is TVFeatureFragment -> tab.myOnKeyDown(keyCode)
                is TVEpisodeFeatFragment -> tab.myOnKeyDown(keyCode)
                is TVSpecialEventFragment -> tab.myOnKeyDown(keyCode)
                is TVPromosFragment -> tab.myOnKeyDown(keyCode)
                is TVExtraFragment -> tab.myOnKeyDown(keyCode)
                is TVTalentFragment -> tab.myOnKeyDown(keyCode)
                is TVEpisodeFragment -> focused?.focusSearch(direction)?.requestFocus()
            }
            // Reported as handled even when the container holds no fragment.
            return true
        }
        // Returns false when nothing has focus or nothing lies in that direction.
        val next = focused?.focusSearch(direction) ?: return false
        return next.requestFocus()
    }

    override fun checkCreditsTab() {
        // Does nothing without a view; the tab shows only when the presenter found credits.
        _binding?.creditsTabText?.visibility = if (presenter.areTalentsEmpty()) View.GONE else View.VISIBLE
    }

    override fun checkPromosTab() {
        _binding?.promosTabText?.visibility = if (presenter.arePromosEmpty()) View.GONE else View.VISIBLE
    }

    override fun checkExtrasTab() {
        _binding?.extraTabText?.visibility = if (presenter.areExtrasEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * requireContext throws when the fragment is not attached.
     */
    override val mvpContext: Context
        get() = requireContext()

    override fun onError(throwable: Throwable) {
        // Handled the same way as a failed initial load.
        FetchDataForTVErrorLambda(throwable)
    }

    companion object {
        private const val argTitleId = "titleId"
        private const val argTitleName = "titleName"
        private const val argSeasonNumber = "seasonNumber"
        private const val argEpisodeNumber = "episodeNumber"
        private const val argFromTalent = "isFromTalent"
        private const val argOneTitleOnly = "isOneTitleOnly"

        /** [isOneTitleOnly]: shown in TVMainActivity in place of its tabs, for a user with one title. */
        fun newInstance(titleId: Long, titleName: String, seasonNumber: Int, episodeNumber: Int, isFromTalent: Boolean, isOneTitleOnly: Boolean = false) =
            TVTitleFragment().apply {
                // The fragment manager keeps arguments and restores them with the fragment, so
                // these values survive recreation.
                arguments = Bundle().apply {
                    putLong(argTitleId, titleId)
                    putString(argTitleName, titleName)
                    putInt(argSeasonNumber, seasonNumber)
                    putInt(argEpisodeNumber, episodeNumber)
                    putBoolean(argFromTalent, isFromTalent)
                    putBoolean(argOneTitleOnly, isOneTitleOnly)
                }
            }
    }
}
