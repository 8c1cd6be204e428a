/*
 * Shows one title's detail screen: a backdrop image or video, title art or name, synopsis,
 * metadata line, MPAA badge, a season picker and a tab pager of sections. The fragment attaches
 * itself to a TitlePresenter in onCreateView and starts loading in onViewCreated through
 * fetchData, and the presenter then drives the screen through the overridden TitleView callbacks
 * such as onShowTitle, onSeasons, onSelectedSeason and onShowSeasonList. Drawing runs as a chain:
 * showTitle loads the backdrop, its load callbacks lead to showDisplayNameArt and then
 * showSynopsis, and showSynopsis ends in showMetadata; with no backdrop, the portrait image's
 * callbacks go straight to showSynopsis. Most displayed fields fall back from the given title or
 * release to the presenter's seriesTitle, seriesRelease or seriesCompany. View access goes through
 * binding, which is valid only between onCreateView and onDestroyView, and onDestroyView clears
 * pending downloads and animator listeners before releasing it.
 */
package com.wb.wbtvd.domain.title

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.Company
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRelease
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.player.cast.UpNextHelper
import com.wb.player.cast.dialog.BasicMediaRouteDialogFactory
import com.wb.player.extensions.enableCastApi
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityTitleBinding
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.title.title_synopsis.TitleSynopsisActivity
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.fadeIn
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.toIntHexColor
import com.wb.wbtvd.extension.imageEnd
import com.wb.wbtvd.extension.toFileDownloaderUrl
import com.wb.wbtvd.preferences.DevPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.utils.TitleBrandProvider
import com.wb.wbtvd.view.LeftCropTransformation

import app.resources.StringIds

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements TitleView so the presenter can call back into it once attachMvpView has run; every
 * callback that touches binding assumes the view still exists.
 */
class TitleFragment : Fragment(), TitleView {

	/**
	 * Set on the first background video download and never reset, so later showTitle calls on this
	 * fragment instance, such as after a season change, start no second download, even for a
	 * different video URL. It lives on the fragment, so it also survives a view rebuild.
	 */
	private var backgroundVideoTriggeredOnce = false
	private var favoriteIcon: MenuItem? = null
	/**
	 * Holds the delayed video download subscription; clearing it in onDestroyView drops a result
	 * that would otherwise arrive after the views are released.
	 */
	private val disposables = CompositeDisposable()
	/**
	 * Share of the app bar scroll range, in percent, within which the collapsed title text shows;
	 * see the offset listener in onViewCreated.
	 */
	private val percentageOfVisibleText = 15
	/**
	 * Created with the fragment and kept across view rebuilds, so seasons, the selected season and
	 * loaded titles persist; only the view link is attached and detached along with the view.
	 */
	private val presenter = TitlePresenter()
	/**
	 * Becomes true once the user picks a season in the dialog and is never reset; from then on
	 * showTabWithVideos returns at once, so automatic tab or season jumps never override a user
	 * choice.
	 */
	private var wasManualSeasonChange: Boolean = false
	private var _binding: ActivityTitleBinding? = null
	/**
	 * Non-null only between onCreateView and onDestroyView; reading it outside that window throws,
	 * which is why callbacks that can outlive the view are cancelled in onDestroyView.
	 */
	private val binding get() = _binding!!
	/**
	 * Built in onViewCreated; calls made before that through the safe-call operator do nothing.
	 */
	private var sectionsPagerAdapter: SectionsPagerAdapter? = null
	private var castContext: CastContext? = null
	private var upNextHelper: UpNextHelper? = null
	/**
	 * Last animator started by revertToBlack, kept so onDestroyView can strip its listeners, which
	 * write to binding.
	 */
	private var styleAnimator: ValueAnimator? = null

	/**
	 * Argument keys shared by newInstance, which writes them, and the lifecycle methods, which
	 * read them back.
	 */
	companion object {
		const val argTitleId = "titleId"
		const val argTitleName = "titleName"
		const val argTitleSeasonNumber = "seasonNumber"
		const val argTitleEpisodeNumber = "episodeNumber"
		const val argOneTitle = "oneTitle"
		const val argFromTalent = "isFromTalent"
		val EPISODIC_TITLE_CATEGORIES = listOf(
			TitleCategoryEnum.CARTOONS,
			TitleCategoryEnum.SHORT_PROGRAMS,
			TitleCategoryEnum.SEASON_HALF_HOUR,
			TitleCategoryEnum.SEASON_ONE_HOUR,
			TitleCategoryEnum.SERIES_HALF_HOUR,
			TitleCategoryEnum.SERIES_ONE_HOUR,
			TitleCategoryEnum.TALK_SHOW,
			TitleCategoryEnum.GAME_SHOW,
			TitleCategoryEnum.ANIMATED_SERIES,
			TitleCategoryEnum.REALITY,
		)

		val DISGUISED_EPISODIC_TITLE_CATEGORIES = listOf(
			TitleCategoryEnum.MINI_SERIES,
			TitleCategoryEnum.FORMAT_RIGHTS,
		)

		/**
		 * Stores a null season or episode as -1 because a Bundle int can't be null, and
		 * onViewCreated passes those -1 values on to the presenter. For example, seasonNumber null
		 * and episodeNumber 3 are saved as -1 and 3.
		 */
		fun newInstance(
			titleId: Long,
			titleName: String = "",
			seasonNumber: Int?,
			episodeNumber: Int?,
			fromTalent: Boolean,
			oneTitleOnly: Boolean = false
		): Fragment {
			val fragment = TitleFragment()
			val bundle = Bundle()
			bundle.putLong(argTitleId, titleId)
			bundle.putString(argTitleName, titleName)
			bundle.putBoolean(argOneTitle, oneTitleOnly)
			bundle.putBoolean(argFromTalent, fromTalent)
			bundle.putInt(argTitleSeasonNumber, seasonNumber ?: -1)
			bundle.putInt(argTitleEpisodeNumber, episodeNumber ?: -1)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true)
		// The helper is set up once per fragment here; attach and detach then follow each resume
		// and pause.
		upNextHelper = UpNextHelper(
			requireActivity(),
			true
		).also { it.initCallback() }
		upNextHelper?.initListener()
		upNextHelper?.initSessionListener()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// An absent key gives 0 and absent arguments give -1; either way hasFavorite just receives
		// that id.
		val titleId = arguments?.getLong(argTitleId, 0) ?: -1
		val context = requireContext()
		BasicMediaRouteDialogFactory.init(context.applicationContext, menu)
		// Nothing is inflated here, so the host must already have put R.id.actionFavorite into the
		// menu.
		val favoriteMenuItem = menu.findItem(R.id.actionFavorite)
		val isFavorite: Boolean = FavoritesSingletonProvider.hasFavorite(titleId)
		// Filled icon when the title is in the favorites cache, outline icon otherwise; the same
		// pair is used after a toggle.
		val favoriteDrawableIcon = if (isFavorite) {
			R.drawable.ic_favorite_filled
		} else {
			com.wb.player.R.drawable.ic_tab_favorite
		}
		favoriteMenuItem.setIcon(favoriteDrawableIcon)
		favoriteIcon = favoriteMenuItem
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = ActivityTitleBinding.inflate(inflater, container, false)
		// Attached before onViewCreated calls fetchData, so callbacks from that fetch find a view
		// attached.
		presenter.attachMvpView(this)
		return binding.root
	}

	override fun onDestroyView() {
		// Each step before the last still needs binding or cancels work that would use it, so all
		// of them must run before _binding is set to null.
		disposables.clear()
		styleAnimator?.removeAllUpdateListeners()
		presenter.detachMvpView()
		binding.backgroundVideo.clear()
		_binding = null
		super.onDestroyView()
	}

	/**
	 * requireContext throws once the fragment is detached, so the presenter must only read this
	 * while it is attached.
	 */
	override val mvpContext: Context
		get() = requireContext()

	override fun onError(throwable: Throwable) {
		Timber.w(throwable)
	}

	override fun onNoSeasonList() {
		binding.seasonButton.setVisibility(View.GONE)
		// Forces a redraw after hiding the season button.
		binding.seasonButton.invalidate()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.actionFavorite) {
			val titleId = arguments?.getLong(argTitleId, 0) ?: -1
			val isFavorite = FavoritesSingletonProvider.hasFavorite(titleId)
			// Falls back to -1 when there are no preferences or no user id.
			val userId: Long = WBDPreferences.from(requireContext())?.userId?.toLong() ?: -1
			// Requests the opposite of the current state; the icon then follows the state the
			// callback reports rather than the requested one.
			FavoritesSingletonProvider.resolveFavorite(!isFavorite, titleId, userId) { favorite ->
				item.setIcon(
					if (favorite) {
						R.drawable.ic_favorite_filled
					} else {
						com.wb.player.R.drawable.ic_tab_favorite
					}
				)
			}
			// Consumes the favorite tap; other items go to the default handling.
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onPause() {
		// Detaches before super.onPause, mirroring the attach that follows super.onResume.
		upNextHelper?.detach()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()

		val activity = requireActivity() as AppCompatActivity
		val oneTitle = arguments?.getBoolean(argOneTitle, false) ?: false
		// In single-title mode the action bar title is cleared and MainActivity switches its menu,
		// and this is redone on every resume.
		if (oneTitle) {
			activity.supportActionBar?.setTitle(null)
			(activity as? MainActivity)?.changeMenu()
		}

		upNextHelper?.attach()
	}

	override fun onSeasons(newValue: List<SeasonTitleSummary>?) {
		// A null list leaves any earlier click listener in place; a new list replaces it, so the
		// dialog shows the latest seasons.
		newValue?.let { releaseList ->
			binding.seasonButton.setOnClickListener {
				showSeasonSelectDialog(releaseList)
			}
		}
	}

	override fun onSelectedSeason(oldValue: Int, newValue: Int) {
		// Looks up the title id of the chosen season, giving -1L when no season matches or no list
		// is loaded; that value still goes to the presenter and the pager adapter below.
		val titleId = presenter.seasons?.firstOrNull { newValue == it.seasonNumber }?.titleId ?: -1L

		// Formats the selected number against the highest season number; with seasons 1, 2 and 3
		// and newValue 2, the format gets 2 and 3.
		var buttonText: CharSequence = String.format(
			getString(StringIds.seasonButtonFormat),
			newValue,
			presenter.seasons?.mapNotNull { it.seasonNumber }?.maxOrNull()
		)

		binding.seasonButton.also {
			// A chevron image is appended after a space only when there is more than one season; a
			// single season gets plain text.
			if ((presenter.seasons?.size ?: 0) > 1) {
				buttonText = "$buttonText ".imageEnd(
					requireContext(),
					R.drawable.ic_season_chevron
				)
			}
			it.text = buttonText
		}

		// Both requests use the season's own title id, and the pager adapter receives the same id.
		presenter.getSeasonTitle(titleId)
		presenter.getSeasonMetadata(titleId)

		sectionsPagerAdapter?.seasonTitleId = titleId
	}

	override fun onSetBackgroundColor(title: Title?) {
		// Colors change only for a title with a background image or video; otherwise, or when the
		// hex color does not parse, the current colors stay.
		if (title === null) return
		if (title.appBackgroundImageUrl === null && title.appBackgroundVideoUrl === null) return
		title.appBackgroundColor.toIntHexColor()?.let {
			binding.apply {
				collapsingToolbar.setStatusBarScrimColor(it)
				collapsingToolbar.setContentScrimColor(it)
				root.setBackgroundColor(it)
				if (resources.getBoolean(R.bool.isDevicePhone)) {
				}
			}
		}
	}

	override fun onShowError() {
		showErrorDialog()
	}

	override fun onShowSeasonList() {
		binding.apply {
			// Runs 100 ms later on the main thread and reads views from the binding object
			// captured at posting time rather than through the getter.
			Handler(Looper.getMainLooper()).postDelayed({
				// Acts only if the button is not already visible: it is shown with a 250 ms fade
				// when at least one season is loaded, and removed from the layout otherwise.
				if (seasonButton.visibility != View.VISIBLE) {
					if ((presenter.seasons?.size ?: 0) > 0) {
						seasonButton.visibility = View.VISIBLE
						seasonButton.fadeIn(0f, 250L)
					} else {
						seasonButton.visibility = View.GONE
					}
				}
			}, 100)
		}
	}

	/**
	 * When the activity reports no connection, dev preferences are told to restrict offline
	 * navigation to downloads; with a connection nothing happens.
	 */
	private fun checkConnectivityAndFinishActivity() {
		if (!requireActivity().isConnected) {
			DevPreferences.from(requireContext())?.restrictOfflineNavToDownloads()
		}
	}

	private fun fadeInViews() {
		binding.apply {
			tabs.fadeIn(300)
			viewPager.fadeIn(300)
		}
	}

	private fun showErrorDialog() {
		// Skips the dialog when the fragment is no longer attached to an activity.
		val activity = activity
		if (activity != null) {
			// Not cancelable, so the only way out is the button, which finishes the hosting
			// activity.
			val errorDialog = MessageDialog.Builder(requireContext())
				.title(StringIds.errorDialogTitle)
				.message(StringIds.errorDialogMessage)
				.setLeftText(StringIds.errorDialogButton)
				.cancelable(false)
				.build()
				.setLeftAction { activity.finish() }
			errorDialog.show(childFragmentManager, "")
		}
	}

	private fun showSynopsis(titleResponse: Title) {
		// Each text prefers the shown title's value and falls back to the series title's.
		val displayName = titleResponse.displayName
		?: presenter.seriesTitle?.displayName
		val shortSynopsis = titleResponse.shortSynopsis
		?: presenter.seriesTitle?.shortSynopsis
		val synopsis = titleResponse.synopsis
		?: presenter.seriesTitle?.synopsis

		binding.apply {

			titleDisplayName.text = displayName
			// Tapping the text opens the full synopsis only when the composed text is non-blank
			// and its length differs from the raw short synopsis. A null short synopsis, or one
			// with HTML tags or doubled line breaks, counts as different.
			titleSynopsis.text = composeSynopsisText(titleIn = titleResponse).also { seriesSummary ->
				if (seriesSummary?.isNotBlank() == true && seriesSummary.length != shortSynopsis?.length) {
					readMoreButton.visibility = View.VISIBLE
					titleSynopsis.setOnClickListener {
						launchSynopsis(titleIn = titleResponse)
					}
				}
			}
			// Overrides the visibility set just above: the button shows whenever either synopsis
			// has text and is hidden only when both are null or empty.
			readMoreButton.visibility = when (synopsis.isNullOrEmpty() && shortSynopsis.isNullOrEmpty()) {
				true -> View.GONE
				false -> View.VISIBLE
			}

			readMoreButton.setOnClickListener {
				launchSynopsis(titleIn = titleResponse)
			}

			// Metadata is drawn last, using the presenter's current release and company.
			showMetadata(
				titleResponse,
				presenter.release,
				presenter.company
			)
		}
	}

	private fun showDisplayNameArt(titleResponse: Title) {
		// Treatment art and name fall back to the series title.
		val appBackgroundTitleTreatmentUrl = titleResponse.appBackgroundTitleTreatmentUrl
		?: presenter.seriesTitle?.appBackgroundTitleTreatmentUrl
		val displayName = titleResponse.displayName
		?: presenter.seriesTitle?.displayName

		binding.apply {
			if (appBackgroundTitleTreatmentUrl != null) {

				titleDisplayNameArt.visibility = View.VISIBLE
				titleDisplayName.visibility = View.GONE

				// Both listener paths go on to showSynopsis, so the synopsis appears whether or
				// not the art loads; returning false lets Glide still put the image into the view.
				Glide.with(this@TitleFragment)
					.load(appBackgroundTitleTreatmentUrl.url)
					.transition(withCrossFade())
					.listener(object : RequestListener<Drawable> {
						override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
							showSynopsis(titleResponse)
							return false
						}

						override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
							showSynopsis(titleResponse)
							return false
						}
					})
					.into(titleDisplayNameArt)
			} else {
				// Without art, the plain name is shown and the synopsis follows at once.
				titleDisplayName.visibility = View.VISIBLE
				titleDisplayNameArt.visibility = View.GONE

				titleDisplayName.text = displayName

				showSynopsis(titleResponse)
			}
		}
	}

	private fun showTitle(titleIn: Title?) {
		// A null title leaves the screen unchanged.
		val titleResponse = titleIn ?: return
		// Background image, video, color and text color each fall back to the series title.
		val backgroundImageUrl = titleResponse.appBackgroundImageUrl?.url
		?: presenter.seriesTitle?.appBackgroundImageUrl?.url
		val backgroundVideoUrl = titleResponse.appBackgroundVideoUrl
		?: presenter.seriesTitle?.appBackgroundVideoUrl
		val backgroundColor = titleResponse.appBackgroundColor
		?: presenter.seriesTitle?.appBackgroundColor
		val textColor = titleResponse.appTextColor
		?: presenter.seriesTitle?.appTextColor

		binding.apply {
			// The same color goes to the status bar scrim, the collapsed toolbar scrim and the
			// root; a null or unparsable value changes nothing.
			backgroundColor.toIntHexColor()?.let {
				collapsingToolbar.setStatusBarScrimColor(it)
				collapsingToolbar.setContentScrimColor(it)
				root.setBackgroundColor(it)
				if (resources.getBoolean(R.bool.isDevicePhone)) {
				}
			}

			textColor.toIntHexColor()?.let {
				titleDisplayName.setTextColor(it)
			}

			// With neither a background image nor a video, the portrait preview fills titleImage,
			// and the chain skips showDisplayNameArt and goes straight to showSynopsis.
			if (backgroundImageUrl == null && backgroundVideoUrl == null) {
				val defaultImagePortraitUrl = titleResponse
					.defaultImagePortraitPreviewUrl
					?.url
					?: presenter.seriesTitle
						?.defaultImagePortraitPreviewUrl
						?.url

				backgroundImage.visibility = View.GONE
				backgroundVideo.visibility = View.GONE
				titleImage.visibility = View.VISIBLE

				Glide.with(this@TitleFragment)
					.load(defaultImagePortraitUrl)
					.placeholder(R.drawable.ic_wbd_play_logo)
					.transition(withCrossFade())
					.listener(object : RequestListener<Drawable> {
						override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
							showSynopsis(titleResponse)
							return false
						}

						override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
							showSynopsis(titleResponse)
							return false
						}
					})
					.into(titleImage)
			} else {
				// INVISIBLE rather than GONE keeps the image's space in the layout.
				titleImage.visibility = View.INVISIBLE

				// Either way showDisplayNameArt follows, so the name still appears when the image
				// fails, for instance when only a video URL exists and the image URL is null.
				Glide.with(this@TitleFragment)
					.load(backgroundImageUrl)
					.apply(
						if (resources.getBoolean(R.bool.leftCropRequired)) {
							RequestOptions()
								.transforms(LeftCropTransformation())
						} else {
							RequestOptions()
						}
					)
					.transition(withCrossFade())
					.listener(object : RequestListener<Drawable> {
						override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
							showDisplayNameArt(titleResponse)
							return false
						}

						override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
							showDisplayNameArt(titleResponse)
							return false
						}
					})
					.into(backgroundImage)

				// The download completes, after a one-second delay, on the thread given to the
				// second call. It then plays, looping, in the video view, which fades in once
				// prepared while the title color fades to black. A failure is only logged, and the
				// still image stays.
				backgroundVideoUrl?.let {
					if (backgroundVideoTriggeredOnce) return@let
					backgroundVideoTriggeredOnce = true

					// Fetch the background video once, a second after the title is shown
					WMSApplication.getInstance().fileDownloader.download(it.toFileDownloaderUrl())
						.delay(1, TimeUnit.SECONDS, Schedulers.computation())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
							BackgroundFileReadyFunction(this, this@TitleFragment, titleResponse),
							DownloadErrorFunction(it)
						)
						.addTo(disposables)
				}
			}

			// For special events the tabs go INVISIBLE but keep their space.
			if (sectionsPagerAdapter?.isSpecialEvent == true) {
				tabs.visibility = View.INVISIBLE
			}
		}
	}

	/**
	 * Starts from the title's background color, else the series color, and animates to black over
	 * 1100 ms; when neither color parses, nothing animates. Each frame paints the toolbar, its
	 * scrim, the root and the pager.
	 */
	fun revertToBlack(titleIn: Title) {
		(titleIn.appBackgroundColor.toIntHexColor()
			?: presenter.seriesTitle
				?.appBackgroundColor
				?.toIntHexColor())
			?.let {
				// Stored so onDestroyView can remove the listener, which reads binding and would
				// throw once binding is released.
				styleAnimator = ValueAnimator
					.ofArgb(it, Color.BLACK).apply {
						duration = 1100
						val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { value ->
							val color = value.animatedValue.toString().toInt()
							binding.collapsingToolbar.setBackgroundColor(color)
							binding.collapsingToolbar.setContentScrimColor(color)
							binding.root.setBackgroundColor(color)
							binding.viewPager.setBackgroundColor(color)
						}
						addUpdateListener(animatorUpdateListener)
					}.also {
						it.start()
					}
			}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val activity = requireActivity() as AppCompatActivity

		// Single-title mode pads the toolbar start. Phones also pad the pager bottom, while other
		// devices resize the MainActivity toolbar and pad the root bottom. Otherwise a
		// TitleActivity host sets up its own toolbar.
		val isOneTitleOnly = arguments?.getBoolean(argOneTitle, false) ?: false
		binding.apply {
			toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
			when (isOneTitleOnly) {
				true -> {
					toolbar.setPadding(
						resources.getDimensionPixelSize(R.dimen.oneTitlePadding),
						0,
						0,
						0
					)
					if (resources.getBoolean(R.bool.isDevicePhone)) {
						viewPager.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.oneTitleBottomPadding))
					} else {
						(activity as? MainActivity)?.resizeToolbar()
						root.setPadding(
							0,
							0,
							0,
							resources.getDimensionPixelSize(R.dimen.oneTitlePadding)
						)
					}
				}
				else -> {
					(activity as? TitleActivity)?.setMyToolbar()
				}
			}
		}

		binding.collapsingToolbar.apply {
			setCollapsedTitleTextColor(
				ContextCompat.getColor(
					requireContext(),
					R.color.light_full
				)
			)
			setCollapsedTitleTypeface(
				ResourcesCompat.getFont(
					requireContext(),
					com.wb.brainiac.R.font.beatrice_bold
				)
			)
			setExpandedTitleTypeface(
				ResourcesCompat.getFont(
					requireContext(),
					com.wb.brainiac.R.font.beatrice_bold
				)
			)
			// The expanded title is transparent, so text appears only in the collapsed state
			// driven by the listener below.
			setExpandedTitleColor(Color.TRANSPARENT)

			// Show the title only once the app bar is nearly collapsed
			binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
				var title: String? = ""
				// Uses integer math: with a scroll range of 400, the offset is 400 * 15 / 100 =
				// 60, so the title shows once the bar has scrolled past 340 pixels and is blanked
				// again below that.
				val showTitleOffset = appBarLayout.totalScrollRange * percentageOfVisibleText / 100
				if (kotlin.math.abs(verticalOffset) > (appBarLayout.totalScrollRange - showTitleOffset)) {
					title = presenter.title?.displayName
				}
				this@apply.title = title
			})
		}

		// CastContext is fetched only when enableCastApi runs its block.
		requireContext().enableCastApi {
			castContext = CastContext.getSharedInstance(requireContext())
		}

		// A missing key gives 0, which skips fetchData below; missing arguments give -1, which is
		// still passed on.
		val titleId = arguments?.getLong(argTitleId, 0) ?: -1L
		sectionsPagerAdapter = SectionsPagerAdapter(
			requireContext(),
			childFragmentManager,
			titleId
		)
		val viewpagerCount = sectionsPagerAdapter?.count ?: 0
		binding.viewPager.apply {
			// Keeps as many pages alive off screen as the adapter has, so no tab page is destroyed
			// when swiping.
			offscreenPageLimit = viewpagerCount
			adapter = sectionsPagerAdapter
		}
		binding.tabs.setupWithViewPager(binding.viewPager)

		val titleName = arguments?.getString(argTitleName) ?: ""
		// Without a default, a missing key reads as 0; newInstance always writes these keys, using
		// -1 for none.
		val seasonNumber = arguments?.getInt(argTitleSeasonNumber) ?: -1
		val episodeNumber = arguments?.getInt(argTitleEpisodeNumber) ?: -1
		val isFromTalent = arguments?.getBoolean(argFromTalent, false) ?: false
		if (titleId != 0L) {
			presenter.fetchData(
				sectionsPagerAdapter!!,
				titleId,
				titleName,
				seasonNumber,
				episodeNumber,
				isFromTalent
			)
		}
	}

	/**
	 * Runs when episodesEmpty, promosEmpty or extrasEmpty is set to true. It picks a tab that
	 * has content.
	 */
	fun showTabWithVideos() {
		if (wasManualSeasonChange) return
		val lastSeason = presenter.seasons?.mapNotNull { it.seasonNumber }?.maxOrNull()

		Timber.i("Detected Title tabs content with: lastSeason `$lastSeason`, selectedSeason `${presenter.selectedSeason}`, episodesEmpty `$episodesEmpty`, promosEmpty `$promosEmpty`, extrasEmpty `$extrasEmpty`")

		when {
			// For a returning title whose latest season has no episodes yet, this steps back one
			// season. It takes the next-to-last entry of presenter.seasons as ordered there. The
			// season count check guards that index.
			episodesEmpty && presenter.title?.returningTitle == true && presenter.selectedSeason == lastSeason && presenter.selectedSeason > 1 && (presenter.seasons?.size ?: 0) > 1 -> {
				presenter.seasons?.let {
					Timber.i("Automatically navigation user to previous season")
					presenter.selectedSeason = it[it.lastIndex - 1].seasonNumber
				}
				// The previous season's tabs report their own content.
				extrasEmpty = false
				promosEmpty = false
				episodesEmpty = false
				return
			}
			// The cases are checked in order. With episodes and promos empty but extras present,
			// the extras tab opens; with only episodes empty, promos opens. Non-empty episodes
			// change nothing.
			episodesEmpty &&
				promosEmpty &&
				extrasEmpty -> {
				Timber.i("Automatically navigation user to talent tab")
				// default to Talents tab
				openTalentTab()
			}
			episodesEmpty && promosEmpty -> {
				Timber.i("Automatically navigation user to extras tab")
				// default to Extras tab
				openExtrasTab()
			}
			episodesEmpty -> {
				Timber.i("Automatically navigation user to promos tab")
				// default to Promos tab
				openPromosTab()
			}
		}
	}

	/**
	 * Every assignment of true, even a repeat, looks for a tab with content; false only resets.
	 */
	var episodesEmpty: Boolean by EpisodesEmptyObservable(false, this)
	var promosEmpty: Boolean by PromosEmptyObservable(false, this)
	var extrasEmpty: Boolean by ExtrasEmptyObservable(false, this)

	/**
	 * Moves both the tab indicator and the pager; does nothing when the adapter or its extras
	 * index is null.
	 */
	private fun openExtrasTab() {
		val index = sectionsPagerAdapter?.extrasTabIndex
		index?.let {
			binding.tabs.setScrollPosition(it.toInt(), 0f, true)
			binding.viewPager.currentItem = it.toInt()
		}
	}

	/**
	 * Same pattern as openExtrasTab, using the promos index.
	 */
	private fun openPromosTab() {
		val index = sectionsPagerAdapter?.promosTabIndex
		index?.let {
			binding.tabs.setScrollPosition(it.toInt(), 0f, true)
			binding.viewPager.currentItem = it.toInt()
		}
	}

	/**
	 * Same pattern as openExtrasTab, using the talent index.
	 */
	private fun openTalentTab() {
		val index = sectionsPagerAdapter?.talentTabIndex
		index?.let {
			binding.tabs.setScrollPosition(it.toInt(), 0f, true)
			binding.viewPager.currentItem = it.toInt()
		}
	}

	/**
	 * Exposes the presenter's selected season to other classes.
	 */
	fun seasonSelected() = presenter.selectedSeason

	private fun showSeasonSelectDialog(seasonNumberList: List<SeasonTitleSummary>) {
		// Sorted ascending by season number so labels and indices match; seasons 3, 1 and 2 with
		// season 2 selected give labels for 1, 2 and 3 and a selectedIndex of 1.
		val sortedSeasonList = seasonNumberList.sortedBy { it.seasonNumber }
		val items = sortedSeasonList.map {
			String.format(
				getString(StringIds.seasonItemFormat),
				it.seasonNumber
			)
		}.toTypedArray()
		// Is -1 when the current season is not in this list.
		val selectedIndex = sortedSeasonList.indexOfFirst { it.seasonNumber == presenter.selectedSeason }
		val dialog = AlertDialog.Builder(requireContext()).create()
		// A pick marks the change as manual before setting the season, then closes the dialog.
		val dialogListAdapter = SeasonsDialogAdapter(items, selectedIndex) { index ->
			wasManualSeasonChange = true
			presenter.selectedSeason = sortedSeasonList[index].seasonNumber
			dialog.dismiss()
		}
		val inflater = LayoutInflater.from(requireContext())
		// The root is passed only so layout params resolve; the view is not attached to it.
		val v = inflater.inflate(R.layout.dialog_season_selector, binding.root, false)
		val seasonList = v.findViewById<RecyclerView>(R.id.seasonList)!!.apply {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(requireContext())
			adapter = dialogListAdapter
		}
		val mLayoutManager = seasonList.layoutManager as? LinearLayoutManager
		mLayoutManager?.scrollToPositionWithOffset(selectedIndex, 0)
		// A transparent window background leaves the dialog layout's own background visible.
		dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
		dialog.setView(v)
		dialog.setCancelable(true)
		dialog.show()
	}

	override fun onShowTitle(title: Title?) {
		val activity = activity
		// runOnUiThread runs at once when already on the UI thread and posts otherwise; with no
		// attached activity, the title is dropped.
		activity?.runOnUiThread {
			showTitle(title)
		}
	}

	override fun showMetadata(
		titleIn: Title?,
		releaseIn: TitleRelease?,
		companyIn: Company?
	) {
		// Every field prefers the given title or release and falls back to the presenter's series
		// values.
		val textColor = titleIn
			?.appTextColor
		?: presenter.seriesTitle
			?.appTextColor
		val category = titleIn
			?.category
		?: presenter.seriesTitle
			?.category
		val mpaaRatings = titleIn
			?.mpaaRatings
		?: presenter.seriesTitle
			?.mpaaRatings
		val boxOffice = titleIn
			?.globalBoxOffice
		?: presenter.seriesTitle
			?.globalBoxOffice
		val titleId = titleIn
			?.id
		?: presenter.seriesTitle?.id
		val readableReleaseDate = releaseIn
			?.date
		?: presenter.seriesRelease?.date
		val dateType = releaseIn?.dateType
		?: presenter.seriesRelease?.dateType

		binding.apply {
			textColor.toIntHexColor()?.let {
				titleAirtime.setTextColor(it)
				titleType.setTextColor(it)
				titleReleaseDate.setTextColor(it)
				titleBoxOffice.setTextColor(it)
			}

			// Feature films show box office and release date; every other category, null included,
			// shows airtime, type and release date.
			when (category) {
				TitleCategoryEnum.ANIMATED_FEATURES,
				TitleCategoryEnum.THEATRICAL_FEATURES -> {
					titleAirtime.visibility = View.GONE
					titleType.visibility = View.GONE
					titleBoxOffice.visibility = View.VISIBLE
					titleReleaseDate.visibility = View.VISIBLE

					// Only a positive amount shows; for example, 1234567 becomes a locale-grouped
					// number such as 1,234,567 inside boxOfficeFormat. Zero, negative or null
					// hides the box office line.
					val boxOfficeAmount = boxOffice?.toInt()
					val boxOfficeFormatted = when {
						boxOfficeAmount != null && boxOfficeAmount > 0 -> {
							String.format(
								/* format */	getString(StringIds.boxOfficeFormat),
								/* inserts */	NumberFormat.getInstance().format(boxOfficeAmount)
							)
						}
						else -> null
					}
					// An unknown id becomes 0 for the brand lookup; a brand with no name hides the
					// brand line.
					val brand: Brand? = TitleBrandProvider
						.getBrandByTitle(
							titleId ?: 0L
						)

					titleBrand.visibility = when (brand?.name.isNullOrEmpty()) {
						true -> View.GONE
						false -> View.VISIBLE
					}

					titleBrand.text = brand?.name

					titleBoxOffice.visibility = when (!boxOfficeFormatted.isNullOrEmpty()) {
						true -> View.VISIBLE
						false -> View.GONE
					}
					titleBoxOffice.text = boxOfficeFormatted
					titleReleaseDate.text = composePremiereDate(
						titleIn = titleIn,
						releaseIn = releaseIn
					)
					// For features the date is hidden for the UNDEFINED and TBA types.
					titleReleaseDate.visibility = when (dateType) {
						TitleRelease.DateTypeEnum.UNDEFINED,
						TitleRelease.DateTypeEnum.TBA -> View.GONE
						else -> View.VISIBLE
					}
				}
				else -> {
					titleAirtime.visibility = View.VISIBLE
					titleType.visibility = View.VISIBLE
					titleReleaseDate.visibility = View.VISIBLE
					titleBoxOffice.visibility = View.GONE

					// An empty airtime string, as when composeAirTime has nothing to add, hides
					// that line below.
					val airTimeRaw = composeAirTime(
						titleIn = titleIn,
						releaseIn = releaseIn,
						companyIn = companyIn
					)
					val titleTypeText = composeTitleType(titleIn = titleIn)
					val brand: Brand? = TitleBrandProvider
						.getBrandByTitle(
							titleId ?: 0L
						)

					titleBrand.visibility = when (brand?.name.isNullOrEmpty()) {
						true -> View.GONE
						false -> View.VISIBLE
					}
					titleBrand.text = brand?.name
					titleAirtime.also {
						when (airTimeRaw.isNotEmpty()) {
							true -> {
								it.visibility = View.VISIBLE
								it.text = airTimeRaw
							}
							else -> {
								it.visibility = View.GONE
							}
						}
					}
					titleType.also {
						it.visibility = when (titleTypeText.isNotEmpty()) {
							true -> View.VISIBLE
							else -> View.GONE
						}
						it.text = titleTypeText
					}
					// Unlike the feature branch, visibility here depends only on whether a date
					// exists, not on its type.
					titleReleaseDate.visibility = when (readableReleaseDate) {
						null -> View.GONE
						else -> View.VISIBLE
					}
					titleReleaseDate.text = composePremiereDate(
						titleIn = titleIn,
						releaseIn = releaseIn
					)
				}
			}
		}

		// X shares the NC-17 badge and M shares the PG badge; null or NO_RATING gives no image.
		val mpaaRatingImageId = when (mpaaRatings) {
			null,
			Title.MpaaRatingsEnum.NO_RATING -> null
			Title.MpaaRatingsEnum.X,
			Title.MpaaRatingsEnum.NC_17 -> {
				R.drawable.ic_mpaa_rating_nc_17_white
			}
			Title.MpaaRatingsEnum.R -> {
				R.drawable.ic_mpaa_rating_r_white
			}
			Title.MpaaRatingsEnum.M,
			Title.MpaaRatingsEnum.PG -> {
				R.drawable.ic_mpaa_rating_pg_white
			}
			Title.MpaaRatingsEnum.PG_13 -> {
				R.drawable.ic_mpaa_rating_pg_13_white
			}
			Title.MpaaRatingsEnum.G -> {
				R.drawable.ic_mpaa_rating_g_white
			}
		}
		binding.titleRating.apply {
			// INVISIBLE rather than GONE keeps the badge's space when there is no rating.
			visibility = when (mpaaRatingImageId) {
				null -> View.INVISIBLE
				else -> View.VISIBLE
			}
			mpaaRatingImageId?.let { setImageResource(mpaaRatingImageId) }
		}
	}

	/**
	 * Hides the tab whose text matches, but only when the season button is hidden and the adapter
	 * is not known to be non-feature. It walks the TabLayout's first child, which must be the
	 * LinearLayout strip of tab views, or the cast throws.
	 */
	fun hideTab(tabText: String) {
		if (binding.seasonButton.visibility == View.VISIBLE) {
			return
		}
		if (sectionsPagerAdapter?.isFeature == false) {
			return
		}
		var visibleTabs = 0
		val root = binding.tabs.getChildAt(0) as LinearLayout
		for (index in 0 until root.childCount) {
			val child = root.getChildAt(index)
			if (child is TabLayout.TabView) {
				if (child.tab?.text == tabText) {
					child.visibility = View.GONE
					child.tag = tabText
				}
			}
			if (child is TabLayout.TabView && child.visibility == View.VISIBLE) {
				visibleTabs += 1
			}
		}

		// If at most one tab is left and the last strip child is hidden, the whole bar goes
		// INVISIBLE. For example, with tabs Extras, Promos and Talent, hiding Promos and then
		// Talent leaves one visible tab, hides the bar and moves the pager to index 0.
		val lastChild = root.getChildAt(root.childCount - 1)
		if (visibleTabs <= 1 && lastChild.visibility != View.VISIBLE) {
			binding.tabs.visibility = View.INVISIBLE
		}
		if (visibleTabs == 1) {
			for (index in 0 until root.childCount) {
				// A strip child's index equals its pager position, so the index of the one visible
				// tab selects its page.
				val child = root.getChildAt(index) as? TabLayout.TabView
				if (child?.visibility == View.VISIBLE) {
					binding.viewPager.currentItem = index
				}
			}
		}
	}

	/**
	 * Any received broadcast triggers the connectivity check; the intent's action and extras are
	 * not read.
	 */
	inner class NetworkBroadcastReceiver : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			checkConnectivityAndFinishActivity()
		}
	}

	private fun composePremiereDate(
		titleIn: Title?,
		releaseIn: TitleRelease?
	): String {
		val titleReleaseDate = titleIn?.titleReleaseDate
		?: presenter.seriesTitle?.titleReleaseDate
		val dateType = releaseIn?.dateType
		?: presenter.seriesRelease?.dateType
		val date = releaseIn?.date
		?: presenter.seriesRelease?.date
		// The wording depends only on whether the title release date lies after now; a null date
		// counts as past.
		val readablePremiere = when {
			// upcoming titles get their own wording
			titleReleaseDate?.after(Date()) == true -> {
				getString(StringIds.premiereFutureFormat)
			}
			else -> {
				getString(StringIds.premierePastFormat)
			}
		}

		val dateFormatMonth = "MMMM"
		val dateFormatDate = "dd"
		val dateFormatYear = "yyyy"

		// A null or UNDEFINED type yields null, which ends up as the TBA text, as does TBA itself.
		// FULL gives month name, two-digit day and four-digit year; MONTH_YEAR gives month name
		// and year; SEASON_YEAR gives a season name from getSeasonName plus the year; YEAR gives
		// the year only.
		return try {
			String.format(
				/*  format   */	readablePremiere,
				/*  insert   */	when (dateType) {
					null,
					TitleRelease.DateTypeEnum.UNDEFINED -> null
					TitleRelease.DateTypeEnum.TBA -> {
						getString(StringIds.dateTba)
					}
					TitleRelease.DateTypeEnum.SEASON_YEAR -> {
						String.format(
							/*  format  */	getString(StringIds.seasonYearFormat),
							/*  seasonName  */	getSeasonName(date),
							/*  year  */	SimpleDateFormat(
								/* format */	dateFormatYear,
								/* locale */	Locale.getDefault()
							).format(date ?: "")
						)
					}
					TitleRelease.DateTypeEnum.YEAR -> {
						SimpleDateFormat(
							/* format */	dateFormatYear,
							/* locale */	Locale.getDefault()
						).format(date ?: "")
					}
					TitleRelease.DateTypeEnum.FULL -> {
						String.format(
							/*  format  */	getString(StringIds.fullDateFormat),
							/*  month  */	SimpleDateFormat(
								/* format */	dateFormatMonth,
								/* locale */	Locale.getDefault()
							).format(date ?: ""),
							/*  date  */	SimpleDateFormat(
								/* format */	dateFormatDate,
								/* locale */	Locale.getDefault()
							).format(date ?: ""),
							/*  year  */	SimpleDateFormat(
								/* format */	dateFormatYear,
								/* locale */	Locale.getDefault()
							).format(date ?: "")
						)
					}
					TitleRelease.DateTypeEnum.MONTH_YEAR -> {
						String.format(
							/*  format  */	getString(StringIds.monthYearFormat),
							/*  month  */	SimpleDateFormat(
								/* format */	dateFormatMonth,
								/* locale */	Locale.getDefault()
							).format(date ?: ""),
							/*  year  */	SimpleDateFormat(
								/* format */	dateFormatYear,
								/* locale */	Locale.getDefault()
							).format(date ?: "")
						)
					}
				}
				?: getString(StringIds.dateTba)
			)
		} catch (e: IllegalArgumentException) {
			// A dated type with a null date hands an empty string to SimpleDateFormat.format,
			// which throws IllegalArgumentException for a non-Date, and bad format strings throw
			// subclasses of it. In either case the error is logged and the result is N/A.
			Timber.e(e)
			"N/A"
		}
	}

	private fun composeAirTime(
		titleIn: Title?,
		releaseIn: TitleRelease?,
		companyIn: Company?
	): String {

		// Unlike the other fields, the returning flag prefers the series title over the given one.
		val returningTitle = presenter.seriesTitle?.returningTitle
		?: titleIn?.returningTitle
		val newTitle = titleIn?.newTitle
		?: presenter.seriesTitle?.newTitle
		val parentalRatings = titleIn?.parentalRatingId
		?: presenter.seriesTitle?.parentalRatingId
		val airDays = releaseIn?.airDayType
		?: presenter.seriesRelease?.airDayType
		val airHour = releaseIn?.airHour
		?: presenter.seriesRelease?.airHour
		val airMin = releaseIn?.airMinute
		?: presenter.seriesRelease?.airMinute
		val parentCompanyName = companyIn?.name
		?: presenter.seriesCompany?.name

		val returningSeriesAirTimePieces = mutableListOf<String>()

		// Air day, time and company are added only for returning or new titles.
		when {
			(returningTitle == true || newTitle == true) -> {
				// format/parse air-day & time
				airDays?.let {
					// The time is added only inside this block, so no air day means no time
					// either; an NA day is skipped, but the time still follows.
					when (it) {
						TitleRelease.AirDayTypeEnum.NA -> null
						else -> {
							returningSeriesAirTimePieces.add(
								/*  humanReadable  */	airDays.getHumanReadable(requireContext())
							)
						}
					}
					// Minutes are padded to two digits and hours are not, so hour 9 and minute 5
					// give 9:05.
					ifNotNull(airHour, airMin) { hour, min ->
						returningSeriesAirTimePieces.add(
							/*  hour & min  */	"$hour:${min.toString().padStart(2, '0')}"
						)
					}
				}
				parentCompanyName?.let {
					returningSeriesAirTimePieces.add(it)
				}
			}
		}

		// The parental rating is added for every title, new or not, unless it is null,
		// NO_PARENTAL_RATING or UNDEFINED.
		when (parentalRatings) {
			null,
			Title.ParentalRatingIdEnum.NO_PARENTAL_RATING,
			Title.ParentalRatingIdEnum.UNDEFINED -> null
			else -> {
				returningSeriesAirTimePieces.add(
					/*  plainText  */	parentalRatings.humanReadable
				)
			}
		}

		// Pieces are joined with a spaced bar, so day, time, company and rating make four parts;
		// an empty list gives an empty string.
		return returningSeriesAirTimePieces.joinToString(separator = " | ")
	}

	private fun composeSynopsisText(titleIn: Title): CharSequence? {
		val shortSynopsis = titleIn.shortSynopsis
		?: presenter.seriesTitle?.shortSynopsis
		val synopsis = titleIn.synopsis
		?: presenter.seriesTitle?.synopsis
		// Uses the short synopsis unless it is null or empty. The HTML is parsed, pairs of line
		// breaks are collapsed to one, blank text becomes null, and the rest is trimmed; replace
		// returns a plain String, so styling spans from the HTML are dropped.
		return (shortSynopsis.takeIf { !it.isNullOrEmpty() } ?: synopsis)
			?.let { Html.fromHtml(it) }
			?.replace("\n\n".toRegex(), "\n")
			?.takeIf { it.isNotBlank() }
			?.trim()
	}

	private fun composeTitleType(titleIn: Title?): String {
		val category = titleIn?.category
		?: presenter.seriesTitle?.category
		val runTime = titleIn?.runTime
		?: presenter.seriesTitle?.runTime
		val scriptedTitle = titleIn?.scriptedTitle
		?: presenter.seriesTitle?.scriptedTitle
		// As in composeAirTime, the returning flag prefers the series title.
		val returningTitle = presenter.seriesTitle?.returningTitle
		?: titleIn?.returningTitle
		val newTitle = titleIn?.newTitle
		?: presenter.seriesTitle?.newTitle

		// Series-like categories share one label; null and PROGRAMMING_PACKAGE give none.
		val seminoParsed = when (category) {
			null,
			TitleCategoryEnum.PROGRAMMING_PACKAGE -> null
			TitleCategoryEnum.SERIES_HALF_HOUR,
			TitleCategoryEnum.SERIES_ONE_HOUR,
			TitleCategoryEnum.ANIMATED_SERIES,
			TitleCategoryEnum.MINI_SERIES -> getString(StringIds.seriesCategory)
			else -> category.getHumanReadable(requireContext())
		}
		// Only run times of exactly 30 or 60 give a prefix; any other value gives null, and the
		// formats without run time are used.
		val prefix = runTime
			?.toInt()
			?.let {
				when (it) {
					30 -> getString(StringIds.halfHourRunTime)
					60 -> getString(StringIds.oneHourRunTime)
					else -> null
				}
			}

		// Branches are tried in order, unscripted before the rest and returning before new. An
		// unscripted returning title with runTime 60 uses unscriptedReturningRunTimeFormat with
		// the one-hour text and the category label, while a returning title not marked unscripted
		// ignores run time and uses returningFormat. With neither flag set, the result is an empty
		// string.
		return when {
			scriptedTitle == false &&
				returningTitle == true &&
				prefix != null
			-> {
				String.format(
					/* format */	getString(StringIds.unscriptedReturningRunTimeFormat),
					/* insert */	prefix,
					/* insert */	seminoParsed
				)
			}
			scriptedTitle == false &&
				returningTitle == true
			-> {
				String.format(
					/* format */	getString(StringIds.unscriptedReturningFormat),
					/* insert */	seminoParsed
				)
			}
			scriptedTitle == false &&
				newTitle == true &&
				prefix != null
			-> {
				String.format(
					/* format */	getString(StringIds.unscriptedNewRunTimeFormat),
					/* insert */	prefix,
					/* insert */	seminoParsed
				)
			}
			scriptedTitle == false &&
				newTitle == true
			-> {
				String.format(
					/* format */	getString(StringIds.unscriptedNewFormat),
					/* insert */	seminoParsed
				)
			}
			returningTitle == true -> {
				String.format(
					/* format */	getString(StringIds.returningFormat),
					/* insert */	seminoParsed
				)
			}
			newTitle == true &&
				prefix != null -> {
				String.format(
					/* format */	getString(StringIds.newRunTimeFormat),
					/* insert */	prefix,
					/* insert */	seminoParsed
				)
			}
			newTitle == true -> {
				String.format(
					/* format */	getString(StringIds.newFormat),
					/* insert */	seminoParsed
				)
			}
			else -> String()
		}
	}

	/**
	 * Date.month is zero-based, so 0 is January, and month 6 falls in the May-to-August group; a
	 * null date gives an empty name.
	 */
	private fun getSeasonName(releaseDate: Date?): String =
		when (releaseDate?.month ?: null) {
			0, 1 -> getString(StringIds.seasonJanFeb)
			2, 3 -> getString(StringIds.seasonMarApr)
			4, 5, 6, 7 -> getString(StringIds.seasonMayAug)
			8, 9 -> getString(StringIds.seasonSepOct)
			10, 11 -> getString(StringIds.seasonNovDec)
			else -> ""
		}

	/**
	 * Opens the full synopsis for the given title's own id, not the series title's.
	 */
	private fun launchSynopsis(titleIn: Title) {
		startActivity(
			TitleSynopsisActivity.newIntent(
				requireContext(),
				titleIn.id
			)
		)
	}
}
