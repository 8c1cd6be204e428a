/*
 * Hosts the TV favorites screen: a row of All, TV and Film tab buttons, a sort dialog and a child
 * TVFavoriteFragment that shows the list, and it serves as the view for FavoritePresenter. A tab
 * click or sort choice changes the shared searchQuery or currentTabPosition, clears the child's
 * collections and asks the presenter to fetch again. The presenter then calls back into
 * onAddItemList, onAddTitle, onDisplayData and the loading hooks, which fill the child fragment.
 * The presenter is attached in onCreate and detached in onDestroy, so these callbacks only reach
 * an attached fragment.
 */
package com.wb.wbtvd.tvdomain.favorites

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import app.resources.StringIds
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.request.SearchQuery
import com.wb.player.extensions.showNoInternetDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.FragmentTvFavoritesMainBinding
import com.wb.wbtvd.domain.main.favorites.FavoritePresenter
import com.wb.wbtvd.domain.main.favorites.FavoriteView
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.main.TVTabFragment
import com.wb.wbtvd.view.TvSortDialog
import kotlin.properties.Delegates
import timber.log.Timber

class TVFavoriteMainFragment : AbstractFragment<TVFavoriteMainFragment.CallBack>(), FavoriteView, TvSortDialog.Callback, TVTabFragment {
    /**
     * Lets the host react to a favorite chosen in the child grid, using the title id passed up by
     * initUI's click lambda.
     */
    interface CallBack {
        fun favouriteItemClicked(titleId: Long)
    }

    /**
     * Built in onCreate, shown by the favoriteSort button and dismissed by every onSortBy
     * callback.
     */
    var dialog: AlertDialog? = null
    /**
     * Casts the base class's binding, so it is only valid while the fragment's view exists.
     */
    private val binding get() = _binding as FragmentTvFavoritesMainBinding

    private val uiDisposables = CompositeDisposable()

    // Forwards to isRefreshRequire, which does the actual reload
    var isRefreshRequired by Delegates.observable(false) { _, _, newValue ->
        isRefreshRequire = newValue
    }

    /**
     * Delegates.observable runs this on every assignment, even true over true, so each set to true
     * clears the child's items, titles, itemList and adapter and fetches again; false does
     * nothing. On the first tab click no query exists yet, so an ascending one is made here.
     */
    var isRefreshRequire by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            tvFavoriteFragment?.items?.clear()
            tvFavoriteFragment?.titles?.clear()
            tvFavoriteFragment?.itemList?.clear()
            tvFavoriteFragment?.mAdapter?.clear()
            if (searchQuery == null){
                searchQuery = SearchQuery().apply {
                    sortDirection = "asc"
                }
            }
            presenter.fetchFavorite(WBDPreferences.from(context)?.userId?.toLong(), searchQuery)
        }
    }

    /**
     * Showing returns early when the bar is already visible; hiding always runs. The visibility is
     * applied in withStartAction, as the animation begins.
     */
    fun animateTabsTo(show: Boolean) {
        if (show) {

            if  (binding.navigationBar.visibility == View.VISIBLE) {
                return
            }
        }

        // Hidden means 16 pixels up and fully transparent, over 250 ms.
        val translation = if (show) 0f else -16f
        val alpha = if (show) 1f else 0f
        val visible = if (show) View.VISIBLE else View.GONE
        binding.navigationBar
            .animate()
            .setDuration(250)
            .translationY(translation)
            .setInterpolator(LinearInterpolator())
            .alpha(alpha)
            .withStartAction {
                binding.navigationBar.visibility = visible
            }
            .start()
    }

    var tvFavoriteFragment: TVFavoriteFragment? = null

    /**
     * Stays null until the first refresh or a filter change, and the sort setters skip the fetch
     * while it is null.
     */
    internal var searchQuery: SearchQuery? = null
    var fManager: FragmentManager? = null
    var fragmentTransition: FragmentTransaction? = null
    var presenter: FavoritePresenter = FavoritePresenter()
    var currentTab: View? = null
    /**
     * 1 is All, 2 is TV and 3 is Film; onClick sets it and onAddTitle and onAddItemList read it.
     */
    private var currentTabPosition: Int = 1

    /**
     * Only the onSortBy methods assign this, and it fetches only on a real change. Going from A to
     * Z to Z to A keeps "name", so only sortDirection fetches; going from A to Z to Newest fetches
     * here with the old "asc", then sortDirection fetches again with "desc". The "[relevance]"
     * marker clears both the field and the direction instead of being sent.
     */
    internal var sortFieldName: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue == "[relevance]") {
                searchQuery?.sortFieldName = ""
                searchQuery?.sortDirection = ""
                searchQuery?.let { fetchFavoriteItems(WBDPreferences.from(context)?.userId?.toLong(), it) }
            }
            else {
                searchQuery?.sortFieldName = sortFieldName
                searchQuery?.let { fetchFavoriteItems(WBDPreferences.from(context)?.userId?.toLong(), it) }
            }
        }
    }
        private set

    /**
     * An empty direction clears the field as well, so relevance sends neither value.
     */
    internal var sortDirection: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue == ""){
                searchQuery?.sortFieldName = ""
                searchQuery?.sortDirection = ""
                searchQuery?.let { fetchFavoriteItems(WBDPreferences.from(context)?.userId?.toLong(), it) }
            }
            else {
                searchQuery?.sortDirection = sortDirection
                searchQuery?.let { fetchFavoriteItems(WBDPreferences.from(context)?.userId?.toLong(), it) }
            }
        }
    }
        private set

    internal var showFilmEnabled: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (showFilmEnabled || showTvEnabled){
                // A fresh query replaces the old one, so any sort field and direction set earlier
                // are not carried over. When both flags are false, the old query stays and nothing
                // is fetched.
                searchQuery = SearchQuery().apply {
                    // Film is made-for type 2; the TV types are 1, 3 and 4
                    val madeForTypes = mutableListOf<Int>()
                    if (showFilmEnabled) madeForTypes.add(2)
                    if (showTvEnabled) madeForTypes.add(1)
                    if (showTvEnabled) madeForTypes.add(3)
                    if (showTvEnabled) madeForTypes.add(4)
                    this.madeFor = madeForTypes
                }
                searchQuery?.let { fetchFavoriteItems(WBDPreferences.from(context)?.userId?.toLong(), it) }
            }
        }
    }
        private set

    internal var showTvEnabled: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Same rebuild as showFilmEnabled; with film off and TV on, madeFor becomes 1, 3 and
            // 4.
            if (showFilmEnabled || showTvEnabled){
                searchQuery = SearchQuery().apply {
                    // Film is made-for type 2; the TV types are 1, 3 and 4
                    val madeForTypes = mutableListOf<Int>()
                    if (showFilmEnabled) madeForTypes.add(2)
                    if (showTvEnabled) madeForTypes.add(1)
                    if (showTvEnabled) madeForTypes.add(3)
                    if (showTvEnabled) madeForTypes.add(4)
                    this.madeFor = madeForTypes
                }
                searchQuery?.let { fetchFavoriteItems(WBDPreferences.from(context)?.userId?.toLong(), it) }
            }
        }
    }
        private set

    /**
     * Clears the child's collections first, so the presenter's results fill an empty list instead
     * of adding to the old one.
     */
    internal fun fetchFavoriteItems(userID: Long?, searchQuery: SearchQuery) {
        tvFavoriteFragment?.items?.clear()
        tvFavoriteFragment?.titles?.clear()
        tvFavoriteFragment?.itemList?.clear()
        tvFavoriteFragment?.mAdapter?.clear()
        presenter.fetchFavorite(userID, searchQuery)
    }

    /**
     * A focused button turns dark blue. On focus loss it goes back to dark only when not selected,
     * so the chosen tab keeps its highlight.
     */
    private val onFocus = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            (v as? Button)?.apply {
                this.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_full))
            }
        }
        else {
            if (v != null && !v.isSelected) {
                (v as? Button)?.apply {
                    this.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_full))
                }
            }
        }
    }

    private val onClick = View.OnClickListener {

        // Clicking the current tab again does nothing, so it neither reloads nor resets the
        // colors.
        if (currentTab?.id == it?.id) return@OnClickListener
        (navContainer).also { group ->
            for (i in 0 until group.childCount) {
                // Every child of navContainer is cast to Button, so any other view type there
                // would throw here.
                val view = group.getChildAt(i) as Button
                view.isSelected = false
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_full))
            }
        }

        currentTab = it

        when {
            it?.id == R.id.fav_allTab -> {
                currentTabPosition = 1
            }

            it?.id == R.id.fav_tvTab -> {
                currentTabPosition = 2
            }

            it?.id == R.id.fav_filmTab -> {
                currentTabPosition = 3
            }
        }
        // The reload starts before the new tab is marked selected, and currentTabPosition is
        // already set for the incoming results.
        if (it is Button) {
            isRefreshRequire = true
            it.isSelected = true
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_full))

        }
    }

    override fun getMainLayoutResId() = R.layout.fragment_tv_favorites_main

    override fun getMainLayoutBinding(): ViewBinding = FragmentTvFavoritesMainBinding.inflate(LayoutInflater.from(context))

    /**
     * Each tab button gets the shared focus and click listeners and a 14 sp Inter Bold font.
     */
    override fun initUI(view: View) {
        (navContainer).also { group ->
            for (i in 0 until group.childCount) {
                (group.getChildAt(i) as Button).apply {
                    setOnFocusChangeListener(onFocus)
                    setOnClickListener(onClick)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    typeface = ResourcesCompat.getFont(requireContext(),
                        com.wb.brainiac.R.font.inter_bold
                    )
                }
            }

        }
        binding.favoriteSort.onFocusChangeListener = onFocus
        fManager = this.childFragmentManager
        fragmentTransition = fManager?.beginTransaction()
        // The first lambda forwards a clicked id to the host; the second removes that favorite for
        // the stored user, and the presenter's onRemoveTitle then reloads the list.
        tvFavoriteFragment = TVFavoriteFragment({ id ->
            callback?.favouriteItemClicked(id)
        }, { id ->
            WBDPreferences.from(context)?.let {
                presenter.removeFavorite(id, it.userId.toLong())
            }
        })
        fragmentTransition?.replace(R.id.favoritesDataLayout, tvFavoriteFragment!!)
        fragmentTransition?.commit()

        binding.favoriteSort.setOnClickListener {
            dialog?.show()
        }
    }

    lateinit var navContainer: LinearLayout

    /**
     * findViewById and !! throw if the inflated layout has no navigationTabs container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        navContainer = view.findViewById<LinearLayout>(R.id.navigationTabs)!!
        return view
    }

    override fun setListeners() {

    }

    override val mvpContext: Context
        get() = requireContext()

    /**
     * The presenter is attached before any view exists. The dialog wraps a TvSortDialog view in
     * non-advanced mode with this fragment as its callback, which is how the onSortBy methods get
     * called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachMvpView(this)
        dialog = TvSortDialog.createDialog(requireContext())
        val view = TvSortDialog(requireContext())
        view.inAdvanceMode(false)
        view.addCallback(this)
        dialog?.setView(view)
    }

    override fun onDestroy() {
        presenter.detachMvpView()
        super.onDestroy()
    }

    /**
     * The count text uses the child's items size after addItems, so it shows the running total.
     */
    override fun onAddItemList(list: List<BrowseTitle>) {
        tvFavoriteFragment?.addItems(list, currentTabPosition)
        binding.favoritesCountText.text = getString(StringIds.favorites_count, tvFavoriteFragment?.items?.size)
    }

    /**
     * Tab 2 keeps only made-for types 1, 3 and 4, and tab 3 only type 2. A title with no made-for
     * type is dropped on both and kept only on tab 1.
     */
    override fun onAddTitle(title: Title) {
        when (currentTabPosition) {
            1 -> {
                tvFavoriteFragment?.addTitle(title)
            }

            2 -> {
                if (title.madeForType?.serializedValue == 1 || title.madeForType?.serializedValue == 3 || title.madeForType?.serializedValue == 4) {
                    tvFavoriteFragment?.addTitle(title)
                }
            }

            3 -> {
                if (title.madeForType?.serializedValue == 2) {
                    tvFavoriteFragment?.addTitle(title)
                }
            }
        }
    }

    override fun onDisplayData() {
        tvFavoriteFragment?.displayData()
    }

    /**
     * Removing a title reloads the whole list rather than dropping one row.
     */
    override fun onRemoveTitle() {
        isRefreshRequire = true
    }

    /**
     * The field is set before the direction, and each changed property fetches on its own.
     */
    override fun onSortByAtoZ() {
        sortFieldName = "name"
        sortDirection  = "asc"
        dialog?.dismiss()
    }

    override fun onSortByNewest() {
        sortFieldName = "titleReleaseDate"
        sortDirection  = "desc"
        dialog?.dismiss()
    }

    override fun onSortByOldest() {
        sortFieldName = "titleReleaseDate"
        sortDirection  = "asc"
        dialog?.dismiss()
    }

    /**
     * Sends the marker that sortFieldName turns into an empty field and an empty direction.
     */
    override fun onSortByRelevance() {
        sortFieldName = "[relevance]"
        sortDirection  = ""
        dialog?.dismiss()
    }

    override fun onSortByZtoA() {
        sortFieldName = "name"
        sortDirection  = "desc"
        dialog?.dismiss()
    }

    /**
     * On each show, the presenter's user id is refreshed, with 0 when no preferences exist. If no
     * tab is selected yet, as on the first show, the All tab is focused and clicked, which starts
     * the first fetch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.userID = (WBDPreferences.from(context)?.userId ?: 0).toLong()
            if (navContainer.children.firstOrNull { it.isSelected } == null) {
                binding.favAllTab.requestFocus()
                binding.favAllTab.performClick()
            }
        }
    }

    companion object {
        fun newInstance() = TVFavoriteMainFragment()
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun onShowLoading() {
            (activity as? TVMainActivity)?.showLoading()
            // Offline, the loader is hidden again and a dialog is shown whose action presses back.
            if (!requireContext().isConnected) {
                (activity as? TVMainActivity)?.dismissLoading()
                requireContext().showNoInternetDialog { requireActivity().onBackPressed() }
            }
    }

    override fun onDismissLoading() {
        // An empty adapter gets a FavoriteNoData placeholder at index 0 before the loader is
        // hidden.
        if (tvFavoriteFragment?.mAdapter?.size() == 0) {
            tvFavoriteFragment?.mAdapter?.add(0, FavoriteNoData())
        }
        (activity as? TVMainActivity)?.dismissLoading()
    }

    override fun onKeyUpPress(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // This acts only when no tab has focus and the selection is in the grid's first row.
            // With numColumns 5, selectedIndex 3 moves focus after 100 ms to the selected tab, or
            // to All when none is selected, while selectedIndex 7 does nothing.
            if (!binding.favAllTab.hasFocus() && !binding.favTvTab.hasFocus() && !binding.favFilmTab.hasFocus() && tvFavoriteFragment!!.selectedIndex < tvFavoriteFragment!!.numColumns ) {
                // Move focus back to the selected tab, or the "all" tab when none is selected
                Handler().postDelayed({
                    (navContainer).children.find { it.isSelected }?.requestFocus() ?: binding.favAllTab.requestFocus()
                }, 100)
            }
        }
    }
}
