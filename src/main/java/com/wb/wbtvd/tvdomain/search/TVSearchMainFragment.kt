/*
 * Runs a TV search screen: an on-screen mini keyboard and a voice recognizer feed text into the
 * search field, a child grid fragment shows the results, and a side list shows recent searches or
 * autocomplete entries. Text, sort choice and tab filter live in delegated properties that receive
 * this fragment, and the presenter reports back through the SearchView callbacks (onFetchStart,
 * onShowSearch, onFetchFinish, onLoadMoreData). Recent searches are kept as a JSON string list in
 * WBDPreferences and mirrored in searchSuggestion. onKeyDown reroutes D-pad focus between
 * keyboard, tabs, sort button, suggestion list and grid, opening or collapsing the keyboard panel
 * as focus moves. onCreate attaches the presenter and builds the sort dialog before initUI wires
 * the views, and onDestroy detaches the presenter and destroys the speech recognizer.
 */
package com.wb.wbtvd.tvdomain.search

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchAutoComplete
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.request.SearchQuery
import com.wb.player.extensions.isFireTV
import com.wb.player.extensions.showNoInternetDialog
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.FragmentTvSearchBinding
import com.wb.wbtvd.domain.search.SearchPresenter
import com.wb.wbtvd.domain.search.SearchSuggestionAdapter
import com.wb.wbtvd.domain.search.SearchSuggestionListAdapter
import com.wb.wbtvd.domain.search.SearchView
import com.wb.wbtvd.extension.dpToPx
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.hideSoftKeyboard
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.search.VerticalGridSupport.TVSearchFragment
import com.wb.wbtvd.tvdomain.talent.TalentDetailActivity
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.utils.CustomMiniKeyboardView
import com.wb.wbtvd.utils.KeyboardsAdapter
import com.wb.wbtvd.utils.PermissionManager
import com.wb.wbtvd.view.TvSortDialog
import com.wb.wbtvd.view.VerticalSpaceItemDecoration
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import kotlin.properties.Delegates
import timber.log.Timber

class TVSearchMainFragment : AbstractFragment<TVSearchMainFragment.Callback>(),
    SearchView,
    SearchSuggestionAdapter.SearchedItemClickListener,
    CustomMiniKeyboardView.OnMyTextChangedListener,
    TvSortDialog.Callback {

    /**
     * Companion members are shared by every instance of this fragment rather than held per screen.
     */
    companion object {
        fun newInstance(): TVSearchMainFragment {
            return TVSearchMainFragment()
        }

        var lastItemFocused: TextView? = null
    }

    private val uiDisposables = CompositeDisposable()

    /**
     * In-memory copy of the saved recent searches, newest first; saveSearchSuggestion reloads it
     * from preferences, and removeSearchSuggestion edits it in place and writes it back.
     */
    internal var searchSuggestion: MutableList<String> = mutableListOf()
    /**
     * Set by the suggestion-row focus callback and reset to -1 when focus leaves the list through
     * the up or right keys.
     */
    internal var searchSuggestionItemFocusPosition = -1
    /**
     * Last grid position reported by onSuggestionVisible, or -1 before any report; onKeyDown
     * treats the grid as 7 columns wide, so 0..6 is the first row and multiples of 7 are the left
     * column.
     */
    private var itemPosition = -1
    /**
     * Set by the tab click handler to 1 for All, 2 for TV and 3 for Film.
     */
    private var currentTabPosition = 1
    /**
     * Total result count as last reported by the grid; onLoadMoreData compares itemPosition
     * against it.
     */
    private var totalItemCount: Int = 0
    /**
     * Both listeners are assigned in initUI before the tabs are wired to them, so nothing may read
     * them earlier.
     */
    private lateinit var onClick: View.OnClickListener
    private lateinit var onFocus: View.OnFocusChangeListener
    var dialog: AlertDialog? = null
    var currentTab: View? = null
    var fManager: FragmentManager? = null
    var fragmentTransition: FragmentTransaction? = null
    var tvSearchFragment: TVSearchFragment? = null
    internal var tvSortView: TvSortDialog? = null
    /**
     * Assigned in onCreate; supplies the user id for favorite toggling and the favorites refresh
     * in onResume.
     */
    private var pref: WBDPreferences? = null
    private var permissionManager: PermissionManager? = null
    private var zoomOutAnimation: Animation? = null
    private var zoomInAnimation: Animation? = null
    var speechRecognizerIntent: Intent? = null
    internal var speechRecognizer: SpeechRecognizer? = null
    /**
     * Attached to this view in onCreate and detached in onDestroy, so its callbacks arrive only
     * between the two.
     */
    internal val presenter = SearchPresenter()


    override fun getMainLayoutResId(): Int = R.layout.fragment_tv_search
    override fun getMainLayoutBinding(): ViewBinding? = FragmentTvSearchBinding.inflate(LayoutInflater.from(requireContext()))
    override val mvpContext: Context
        get() = requireContext()

    internal val REQUEST_RECORD_AUDIO = 1

    /**
     * Empty marker interface, used only as the callback type argument of AbstractFragment.
     */
    interface Callback

    /**
     * Reads and writes of these properties go through delegate objects that are handed this
     * fragment, so a plain assignment runs the delegate's code instead of just storing a value.
     */
    internal var searchText: String by SearchTextDelegate("", this)
    internal var sortFieldName by SortFieldDelegate("", this)
    internal var sortDirection by SortDirectionDelegate("", this)
    private var showFilmEnabled by FilmFilterDelegate(false, this)
    private var showTvEnabled by TvFilterDelegate(false, this)
    private var allEnabled by AllTabDelegate(false, this)

    /**
     * Built in initUI with relevance sort and an empty title, and reused by every paging request.
     */
    internal var searchQuery: SearchQuery? = null
    internal var searchListAdapter: SearchSuggestionListAdapter? = null

    /**
     * Valid only while the base class holds an inflated FragmentTvSearchBinding; the cast fails if
     * _binding is null.
     */
    internal val binding: FragmentTvSearchBinding
        get() = _binding as FragmentTvSearchBinding

    /**
     * Resets the loading indicators for a new search: the full loading view goes away, the shimmer
     * shows until onFetchFinish hides it, and the paging spinner is hidden before the presenter is
     * asked for data.
     */
    internal fun fetchData(query: SearchQuery) {
        binding.searchLoadingView.dismiss()

        binding.shimmerViewContainerSearch.visibility = View.VISIBLE


        binding.pagingLoadingView.visibility = View.GONE

        presenter.fetchData(query)

    }

    /**
     * The paging spinner shown here is hidden again by onLoadMoreData or by the next visibility
     * report from the grid.
     */
    private fun fetchMoreData(searchQuery: SearchQuery) {

        binding.pagingLoadingView.visibility = View.VISIBLE

        presenter.fetchMoreData(searchQuery)
    }

    internal fun fetchAllSearchSuggestion(searchText: String) {

        presenter.fetchAllSearchSuggestion(searchText)
    }


    /**
     * Asks the user to confirm; on the left action the presenter's favorite provider toggles the
     * asset for the stored user, a non-cancelable loading dialog blocks the screen, and after a
     * fixed 1500 ms the dialog closes and the grid item at position is refreshed; nothing happens
     * if pref is null.
     */
    internal fun showFavoriteDialog(assetId: Long, isFavorite: Boolean, position: Int) {
        hideSoftKeyboard()
        // The current favorite state chooses which message the dialog shows.
        val favoriteText =
            if (isFavorite) R.string.string_upper_u1 else R.string.string_lower_c
        val dialog = MessageDialog.Builder(requireContext())
            .message(favoriteText)
            .setLeftText(R.string.string_upper_t0)
            .setRightText(R.string.string_lower_t)
            .build()
            .setLeftAction {
                pref?.apply {
                    presenter.favoriteProvider.resolveFavorite(isFavorite, assetId, userId)

                    val dialog = LoadingDialog()
                    dialog.setCancelable(false)
                    dialog.show(childFragmentManager, "")

                    Handler(Looper.getMainLooper()).postDelayed({
                        this@TVSearchMainFragment.hideSoftKeyboard()
                        dialog.dismiss()
                        tvSearchFragment?.refreshFavoriteItem(position)
                    }, 1500)
                }
            }

        dialog.show(childFragmentManager, "")
    }

    /**
     * Parses the stored JSON into a new mutable list on every call; with no preferences the input
     * is "", which Gson parses to null, so the result falls back to an empty list.
     */
    internal fun getSavedSearchSuggestion(): MutableList<String> {
        val gson = Gson()

        val preferences: WBDPreferences? = WBDPreferences.from(requireContext())
        val json: String = preferences?.searchSuggestions ?: ""
        val type = object : TypeToken<MutableList<String>>() {}.type

        return gson.fromJson(json, type) ?: mutableListOf()
    }

    /**
     * Runs the voice button's click listener from setListeners, which starts the microphone
     * permission check.
     */
    fun clickVoiceButton() {
        binding.voiceSearch.performClick()
    }

    /**
     * Not an override, so it acts only when a caller passes key codes; several branches post or
     * delay their focus moves by 100 ms so they run after the current key event and replace
     * whatever focus default navigation picked.
     */
    fun onKeyDown(keyCode: Int) {
        // Back from the search field with no saved suggestions hides the soft keyboard after a
        // short delay.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.searchView.isFocused && searchSuggestion.isEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                hideSoftKeyboard()
            }, 100)

        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (binding.searchView.isFocused) {
                hideSoftKeyboard()
            }

            // Moving down from a tab with an empty result grid sends focus back to the keyboard
            // key last left, and reopens the keyboard panel.
            if (binding.searchAllTab.hasFocus() || binding.searchTvTab.hasFocus()
                || binding.searchFilmTab.hasFocus()
            ) {

                //If Search result is empty then don't focus on recycler view.
                val adapterSize = tvSearchFragment?.getAdapterSize()!!
                if (adapterSize <= 0) {
                    CustomMiniKeyboardView.mRvKeys?.getChildAt(lastSelectedKeyboardPosition)?.requestFocus()
                    keyboardOpen()
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up from the first grid row picks a header control by column: 0 to 2 go to the All
            // tab, 3 to TV, 4 to Film, 5 and 6 to the sort button; for example itemPosition 4
            // focuses the Film tab.
            if (binding.searchDatalayout.hasFocus() && itemPosition < 7) {
                binding.searchDatalayout.post {
                    when (itemPosition) {
                        in 0..2 -> binding.searchAllTab.requestFocus()
                        3 -> binding.searchTvTab.requestFocus()
                        4 -> binding.searchFilmTab.requestFocus()
                        in 5..6 -> binding.sortDrawerOpen.requestFocus()
                    }
                }

            }

            // Up from the top suggestion row, or when no adapter position is known (-1), moves
            // focus to the keyboard's space key and clears the remembered suggestion position.
            if (binding.searchSuggestionRecycler?.let {
                    it.hasFocus() && getFocusedChildPosition() <= 0
                } == true) {
                Handler().postDelayed({
                    CustomMiniKeyboardView.tv_space?.requestFocus()
                    searchSuggestionItemFocusPosition = -1
                }, 100)
            }

            // The keyboard grid is 6 keys wide, so positions 0 to 5 are its top row; up from a
            // top-row letter key (not clear, space or cancel) goes to the voice button if shown,
            // otherwise to the All tab with the panel collapsed.
            if (binding.customKeyboardView.hasFocus() && CustomMiniKeyboardView.img_clear1?.hasFocus() == false &&
                CustomMiniKeyboardView.tv_space?.hasFocus() == false &&
                CustomMiniKeyboardView.img_cancle1?.hasFocus() == false &&
                KeyboardsAdapter.newKeyBoardItemPosition <= 5
            ) {

                Handler().postDelayed({
                    if (binding.voiceSearch.visibility == View.VISIBLE) {
                        binding.voiceSearch.requestFocus()
                    } else {
                        binding.searchAllTab.requestFocus()
                        keyboardClose()
                    }
                }, 100)


            }

            // Up on the voice button keeps focus there and collapses the keyboard panel.
            if (binding.voiceSearch.visibility == View.VISIBLE && binding.voiceSearch.hasFocus()) {
                Handler().postDelayed({
                    binding.voiceSearch.requestFocus()
                    keyboardClose()
                }, 100)
            }

        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // A key is in the rightmost keyboard column when (position + 1) is a multiple of 6,
            // e.g. 5, 11 or 17; right from there, or from the cancel key, leaves the keyboard.
            if (binding.customKeyboardView.hasFocus()
                && ((KeyboardsAdapter.newKeyBoardItemPosition + 1) % 6 == 0
                    || (CustomMiniKeyboardView.img_cancle1?.hasFocus() == true))
            ) {

                binding.customKeyboardView.post {
                    // Returns to the last reported grid item if results exist and a position is
                    // known, otherwise to the All tab; the key position is stored so a later
                    // return lands on the same key.
                    if (tvSearchFragment?.getAdapterSize() != 0 && itemPosition != -1) {
                        tvSearchFragment?.setSelectedPosition(itemPosition)
                    } else {
                        binding.searchAllTab.requestFocus()
                    }
                    lastSelectedKeyboardPosition = KeyboardsAdapter.newKeyBoardItemPosition
                    keyboardClose()
                }
            } else if (binding.voiceSearch.hasFocus()) {
                binding.voiceSearch.post {
                    if (tvSearchFragment?.getAdapterSize() == 0) {
                        binding.searchAllTab.requestFocus()
                    } else {
                        tvSearchFragment?.setSelectedPosition(itemPosition)
                        lastSelectedKeyboardPosition = KeyboardsAdapter.newKeyBoardItemPosition
                    }
                    keyboardClose()
                }
            } else {
                // Right from a suggestion's close button leaves the list the same way; isAdded is
                // checked first because requireActivity throws when the fragment is detached.
                if (isAdded
                    && requireActivity().currentFocus?.id == R.id.searchSuggestionClose
                ) {
                    requireActivity().currentFocus?.post {
                        if (tvSearchFragment?.getAdapterSize() == 0) {
                            binding.searchAllTab.requestFocus()
                        } else {
                            tvSearchFragment?.setSelectedPosition(itemPosition)
                            lastSelectedKeyboardPosition = KeyboardsAdapter.newKeyBoardItemPosition
                            searchSuggestionItemFocusPosition = -1
                        }
                        keyboardClose()
                    }
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left from the grid's left column (itemPosition 0, 7, 14 and so on) focuses keyboard
            // child 5, the key the right-move rule counts as rightmost in the top row, and reopens
            // the panel; -1 % 7 is -1, so no report means no move.
            if (binding.searchDatalayout.hasFocus() && itemPosition % 7 == 0) {
                binding.searchDatalayout.post {
                    CustomMiniKeyboardView.mRvKeys?.getChildAt(5)?.requestFocus()
                    keyboardOpen()
                }

            } else if (binding.searchAllTab.hasFocus()) {
                binding.searchAllTab.post {
                    binding.voiceSearch.requestFocus()
                    keyboardOpen()
                }

            }

        }



    }

    /**
     * Starts at key 0 and is updated whenever focus leaves the keyboard to the right.
     */
    private var lastSelectedKeyboardPosition = 0

    /**
     * RecyclerView returns -1 (NO_POSITION) when the focused row has no adapter position.
     */
    fun getFocusedChildPosition(): Int {
        return binding.searchSuggestionRecycler.getChildAdapterPosition(binding.searchSuggestionRecycler.focusedChild)
    }

    /**
     * Assignment goes through the searchText delegate.
     */
    private fun setSearchText(text: String) {
        searchText = text
    }

    /**
     * Builds the whole screen once per view: field styling, speech setup, suggestion list, result
     * grid, initial query, tab handling and initial focus.
     */
    override fun initUI(view: View) {

        with(binding) {

            // Voice search is hidden on Fire TV devices and shown elsewhere.
            if (requireContext().isFireTV()) {

                voiceSearch.setVisibility(View.GONE)

            } else {

                voiceSearch.setVisibility(View.VISIBLE)
            }

            val background: Drawable? = searchView.background

            // Only a GradientDrawable background can take a solid color, so other background types
            // are left untouched.
            background?.let { if (background is GradientDrawable)
                background.setColor(ContextCompat.getColor(requireContext(), R.color.dark_quarter)) }

            val res = resources
            // The search icon is redrawn as a bitmap scaled to 20dp square, so it keeps that size
            // whatever the drawable's own bounds are.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)!!
            val bitmap: Bitmap = drawable.toBitmap()
            val bitmapResized = Bitmap.createScaledBitmap(bitmap, 20.dpToPx(requireContext()),
                20.dpToPx(requireContext()), true)
            val bitmapDrawableResized = BitmapDrawable(res, bitmapResized)
            searchView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawableResized, null, null, null)

            permissionManager = PermissionManager(requireActivity())
            // Free-form recognition in the device's default language tag; results go to a
            // VoiceRecognitionListener holding the binding and this fragment, and the recognizer
            // is destroyed in onDestroy.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
            speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechRecognizerIntent?.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            speechRecognizerIntent
                ?.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault().toLanguageTag()
                )
            speechRecognizer?.setRecognitionListener(
                VoiceRecognitionListener(binding, this@TVSearchMainFragment)
            )
            zoomInAnimation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in)
            // fillAfter keeps each zoom animation's end state on the view once it finishes.
            zoomInAnimation?.fillAfter = true
            zoomOutAnimation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_out)
            zoomOutAnimation?.fillAfter = true

            // Text typed on the mini keyboard comes back to this fragment through onTextChanged.
            customKeyboardView.setmOnMyTextChangedListener(this@TVSearchMainFragment)
            totalTitle.text = getText(R.string.string_lower_c2)

            // Choosing a suggestion records its display name as a recent search, then opens talent
            // details for a person or title details otherwise.
            val searchSuggestionClick: (Long, String, Boolean) -> Unit = { id, displayName, isPerson ->
                if (isPerson) {
                    saveSearchSuggestion(displayName)
                    TalentDetailActivity.launchActivity(
                        requireContext(),
                        id,
                    )
                } else {
                    saveSearchSuggestion(displayName)
                    TVTitleActivity.launchActivity(requireContext(), id)
                }
            }

            val searchSuggestionFocus: (Int,Int) -> Unit = { position, recyclerItemCount ->
                searchSuggestionItemFocusPosition = position
            }
            // Deletes the entry from saved preferences, then from the adapter's list; if the list
            // is now empty, focus moves to the space key so it does not stay on a removed row.
            val searchSuggestionRemove:(Int, String) -> Unit = { position, searchText ->

                removeSearchSuggestion(searchText)

                searchListAdapter?.remove(searchSuggestion, position)
                if(searchListAdapter?.suggestionList?.size == 0){
                    CustomMiniKeyboardView.tv_space?.requestFocus()
                }

            }

            searchListAdapter = SearchSuggestionListAdapter(
                searchSuggestionClick,
                SearchSuggestionClickHandler(binding, this@TVSearchMainFragment),
                searchSuggestionFocus,
                searchSuggestionRemove
            )

            searchSuggestionRecycler.apply {
                layoutManager = LinearLayoutManager(this@TVSearchMainFragment.requireContext())
                val spaceDecoration = VerticalSpaceItemDecoration(
                    context.getResources().getDimensionPixelSize(
                        R.dimen.searchItemSuggestionDivider
                    )
                )
                addItemDecoration(spaceDecoration)
                adapter = searchListAdapter
            }
            // Saved recent searches are shown at start only if there are any; otherwise the list
            // stays hidden until autocomplete results arrive.
            searchSuggestion = getSavedSearchSuggestion()

            if (searchSuggestion.isNotEmpty()) {
                searchSuggestionRecycler.visibility = View.VISIBLE
                searchListAdapter?.addSuggestions(searchSuggestion)
            } else {
                searchSuggestionRecycler.visibility = View.GONE
            }





            // The result grid is a child fragment placed in search_datalayout, so it lives inside
            // this fragment's child fragment manager.
            fManager = childFragmentManager
            fragmentTransition = fManager?.beginTransaction()


            // Opening a result passes its id and its display name, or "" when the name is null.
            val onSuggestionClick: (SearchModel, Int) -> Unit = { searchModel, _ ->
                searchModel.title?.let {
                    TVTitleActivity.launchActivity(
                        requireContext(),
                        it.id,
                        it.displayName ?: ""
                    )
                }
            }

            val onSuggestionSelect: (SearchModel, Int) -> Unit = { searchModel, position ->
                hideSoftKeyboard()
                ifNotNull(searchModel, searchModel.title, FavoriteToggleAction(this@TVSearchMainFragment, position))

            }

            // Drives paging: it stores the position and total, hides the paging spinner and, while
            // more pages exist and the first load is done, fetches the next page once the position
            // falls within the last row; e.g. total 40 with 7 columns triggers at positions 34 to
            // 39.
            val onSuggestionVisible: (SearchModel, Int, Int) -> Unit = { searchModel, position, totalCount ->

                Timber.d("Selected Item: ${searchModel.browseTitle?.displayName}, position: $position, totalCount: $totalCount")
                totalItemCount = totalCount
                itemPosition = position

                binding.pagingLoadingView.visibility = View.GONE

                if (!presenter.lastItemFetched) {
                    val preference = tvSearchFragment?.numColumns
                    if (position > totalCount - preference!! &&
                        !presenter.isFirstTime
                    ) {
                        searchQuery?.let { fetchMoreData(it) }
                    }
                }
            }
            tvSearchFragment = TVSearchFragment(onSuggestionClick, onSuggestionSelect, onSuggestionVisible)

            fragmentTransition?.replace(
                R.id.search_datalayout,
                tvSearchFragment as Fragment
            )
            fragmentTransition?.commit()

            // Initial query sorts by "[relevance]" with an empty title, the same field
            // onSortByRelevance sets.
            val query = SearchQuery()
            query.sortFieldName = "[relevance]"
            query.title = ""
            searchQuery = query

            // Focus set here is replaced 100 ms later by the first keyboard key below.
            searchView?.requestFocus()


            onClick = View.OnClickListener { view ->
                // Ignore clicks on the tab that is already selected.
                if (currentTab?.id == view.id) {
                    return@OnClickListener
                }

                binding.apply {
                    searchAllTab.isSelected = false
                    searchAllTab.setTextColor(Color.WHITE)
                    searchTvTab.isSelected = false
                    searchTvTab.setTextColor(Color.WHITE)
                    searchFilmTab.isSelected = false
                    searchFilmTab.setTextColor(Color.WHITE)
                }


                currentTab = view
                when (view.id) {
                    R.id.search_allTab -> {
                        run {
                            currentTabPosition = 1
                            allEnabled = true
                            view.requestFocus()
                            view.isSelected = true

                            (view as? Button)?.setTextColor(Color.BLACK)
                        }
                    }
                    R.id.search_tvTab -> {
                        run {
                            currentTabPosition = 2
                            showTvEnabled = !showTvEnabled
                            view.requestFocus()
                            view.isSelected = true

                            (view as? Button)?.setTextColor(Color.BLACK)
                        }

                    }
                    R.id.search_filmTab -> {
                        run {
                            currentTabPosition = 3
                            showFilmEnabled = !showFilmEnabled
                            view.requestFocus()
                            view.isSelected = true

                            (view as? Button)?.setTextColor(Color.BLACK)
                        }
                    }
                }
            }

            onFocus = FocusColorListener()

            searchAllTab.onFocusChangeListener = onFocus
            searchAllTab.setOnClickListener(onClick)
            searchTvTab.onFocusChangeListener = onFocus
            searchTvTab.setOnClickListener(onClick)
            searchFilmTab.onFocusChangeListener = onFocus
            searchFilmTab.setOnClickListener(onClick)

            // set current tab;

            searchAllTab.performClick()



            // Delayed so the keyboard's key list has laid out its children before the first key is
            // asked for.
            Handler().postDelayed({
                getMRvKeysSafely(0)?.requestFocus()
            }, 100)

        }

    }

    /**
     * Returns the keyboard key at position, or null when the position is negative, past the last
     * child, or the key list is absent (childCount then counts as 0).
     */
    internal fun getMRvKeysSafely(position: Int): View? {
        if(position < 0){
            return null
        }
        if (position < (CustomMiniKeyboardView.mRvKeys?.childCount ?: 0)) {
            return CustomMiniKeyboardView.mRvKeys?.get(position)
        }
        return null
    }

    /**
     * Slides the keyboard panel out and the results and title left, then shows the collapsed
     * strip; closing the panel is also where a non-empty search text is saved as a recent search.
     */
    private fun keyboardClose() {
        binding.apply {


            val closeKeyboardLayout = AnimationUtils.loadAnimation(requireContext(),
                R.anim.slide_out_to_left
            )
            val closeLeftKeyBoardLayout =
                AnimationUtils.loadAnimation(requireContext(),
                    R.anim.slide_out_to_left_search_data
                )

            val closeLeftKeyBoardTitle =
                AnimationUtils.loadAnimation(requireContext(),
                    R.anim.slide_out_to_left_search_top_text
                )
            constraintLayout.startAnimation(closeKeyboardLayout)
            closeLeftKeyBoardLayout.fillBefore = true
            closeLeftKeyBoardTitle.fillAfter = true
            closeLeftKeyBoardTitle.isFillEnabled = true

            searchDatalayout.startAnimation(closeLeftKeyBoardLayout)
            totalTitle.startAnimation(closeLeftKeyBoardTitle)


            if (!TextUtils.isEmpty(searchText))
                saveSearchSuggestion(searchText)


            val openCloseLayout = AnimationUtils.loadAnimation(requireContext(),
                R.anim.fragment_fade_in_slow
            )
            constraintLayout.visibility = View.GONE
            keyboardClosedLayout.startAnimation(openCloseLayout)
            keyboardClosedLayout.visibility = View.VISIBLE


        }
    }

    /**
     * Reverse of keyboardClose, except that it saves nothing; one slide animation object is
     * started on both the results area and the title.
     */
    private fun keyboardOpen() {
        binding.apply {


            constraintLayout.visibility = View.VISIBLE
            val openKeyboardLayout = AnimationUtils.loadAnimation(requireContext(),
                R.anim.slide_in_from_left
            )
            val openLeftKeyBoardLayout =
                AnimationUtils.loadAnimation(requireContext(),
                    R.anim.slide_in_from_left_search_data
                )

            constraintLayout.startAnimation(openKeyboardLayout)
            openLeftKeyBoardLayout.fillBefore = true
            openLeftKeyBoardLayout.fillAfter = true
            searchDatalayout.startAnimation(openLeftKeyBoardLayout)
            totalTitle.startAnimation(openLeftKeyBoardLayout)

            val openCloseLayout = AnimationUtils.loadAnimation(requireContext(),
                R.anim.fragment_fade_out_slow
            )
            keyboardClosedLayout.startAnimation(openCloseLayout)
            keyboardClosedLayout.visibility = View.GONE


        }
    }
    /**
     * Removes the first matching entry from the in-memory list and overwrites the stored JSON with
     * the whole list.
     */
    private fun removeSearchSuggestion(keyword: String?) {

        searchSuggestion.remove(keyword)
        val json = Gson().toJson(searchSuggestion)
        val preferences: WBDPreferences? = WBDPreferences.from(requireContext())
        preferences?.searchSuggestions = json
    }
    /**
     * An empty keyword is ignored; otherwise the list is reloaded from preferences, any existing
     * copy is removed and the keyword is put first, e.g. ["b","a"] with "a" becomes ["a","b"]; a
     * null keyword adds nothing but the list is still written back.
     */
    private fun saveSearchSuggestion(keyword: String?) {
        if (keyword != null && keyword.isEmpty()) {
            return
        }
        searchSuggestion = getSavedSearchSuggestion()
        if (getSavedSearchSuggestion().contains(keyword))
            searchSuggestion.remove(keyword)
        if (keyword != null)
            searchSuggestion.add(0, keyword)


        val json = Gson().toJson(searchSuggestion)
        val preferences: WBDPreferences? = WBDPreferences.from(requireContext())
        preferences?.searchSuggestions = json
    }

    private fun setSortFieldName(fieldName: String) {
        this.sortFieldName = fieldName
    }

    private fun setSortDirection(sortDirection: String) {
        this.sortDirection = sortDirection
    }

    /**
     * Attaches the presenter and builds the sort dialog here, before initUI runs; the sort view
     * reports choices back through the onSortBy callbacks below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachMvpView(this)
        pref = WBDPreferences.from(requireContext())

        dialog = TvSortDialog.createDialog(requireContext())
        tvSortView = TvSortDialog(requireContext()).apply {
            inAdvanceMode(true)
        }
        tvSortView?.addCallback(this)
        dialog?.setView(tvSortView)
    }

    /**
     * The left button opens this app's system settings page; the dialog cannot be cancelled.
     */
    internal fun dialogForSettings(title: String, msg: String) {
        MessageDialog.Builder(requireContext())
            .title(title)
            .message(msg)
            .setLeftText(R.string.string_lower_f1)
            .setRightText(R.string.string_lower_e1)
            .cancelable(false)
            .build()
            .setLeftAction {
                goToSettings()
            }.show(childFragmentManager, "")
    }
    private fun goToSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package:" URI with this app's package name selects the app details page.
        val uri: Uri = Uri.parse("package:" + requireContext().packageName)
        intent.data = uri
        startActivity(intent)
    }

    override fun onDestroy() {

        // The presenter is detached first so no callback reaches the fragment during teardown.
        presenter.detachMvpView()

        speechRecognizer?.destroy()

        super.onDestroy()
    }

    /**
     * Errors from the presenter are only logged; the screen state is left as it is.
     */
    override fun onError(throwable: Throwable) {

        Timber.e(throwable)


    }

    override fun onAddTitle(title: Title) {

        tvSearchFragment?.addTitle(title)
    }

    override fun onFavoriteList(favoriteIdList: Set<Long>) {

        tvSearchFragment?.addFavoriteList(favoriteIdList)
    }

    /**
     * Hides the shimmer; with results, the grid displays them and the loading view is dismissed,
     * with none and a non-empty query a no-content message appears, and with none and an empty
     * query nothing else changes.
     */
    override fun onFetchFinish() {

        binding.shimmerViewContainerSearch.visibility = View.GONE

        if (tvSearchFragment?.isEmpty() == false) {
            tvSearchFragment?.displayData()
            binding.searchLoadingView.dismiss(true)
        } else if (!TextUtils.isEmpty(searchText)) {
            binding.searchLoadingView.showNoContent(R.string.string_lower_e2)
        }
    }

    /**
     * Clears the grid so a new search does not append to the previous results.
     */
    override fun onFetchStart() {

        tvSearchFragment?.clearItems()
    }

    override fun onLoadMore(more: Boolean) {
        tvSearchFragment?.items?.clear()
    }

    /**
     * After a page is shown, another page is requested while more exist and the last reported
     * position is more than five below the stored total, e.g. total 40 and position 10 fetches
     * again.
     */
    override fun onLoadMoreData() {

        binding.pagingLoadingView.visibility = View.GONE

        tvSearchFragment?.displayMoreData()

        if (!presenter.lastItemFetched &&
            itemPosition < totalItemCount - 5
        ) {
            searchQuery?.let { fetchMoreData(it) }
        }
    }

    /**
     * When offline, any host loading indicator is dismissed and a no-internet dialog is shown
     * whose action finishes the activity; favorites are still refreshed for a logged-in user
     * (userId above 0).
     */
    override fun onResume() {

        super.onResume()

        if (!requireContext().isConnected) {
            (activity as? TVMainActivity)?.dismissLoading()
            requireContext().showNoInternetDialog {
                requireActivity().finish()
            }
        }

        pref?.apply {
            if(userId>0){
                presenter.fetchFavoriteDataByUserId(userId.toLong())
            }
        }
    }

    /**
     * Shows the list again and reattaches a fresh layout manager and the same adapter before
     * adding the autocomplete entries.
     */
    override fun onSearchSuggestion(allAutoCompletedList: List<SearchAutoComplete>) {


        with(binding) {

            binding.searchSuggestionRecycler.visibility = View.VISIBLE

            binding.searchSuggestionRecycler.removeAllViews()
            searchSuggestionRecycler.layoutManager = LinearLayoutManager(requireContext())
            searchSuggestionRecycler.adapter = searchListAdapter

            searchListAdapter?.addAutoCompleteList(allAutoCompletedList)
        }
    }

    override fun onShowSearch(result: SearchResults<BrowseTitle>,isFirstTime: Boolean) {



        with(binding) {

            // The header shows the count and query only when the field has text and the total is
            // above zero; otherwise it falls back to the default title.
            if (searchView.text.toString().isNotEmpty() && result.totalCount > 0) {
                totalTitle.text = String.format(
                    getString(R.string.string_lower_d2),
                    result.totalCount,
                    searchView.text.toString()
                )
            } else {
                totalTitle.text = getText(R.string.string_lower_c2)
            }

            tvSearchFragment?.addItems(result.list, isFirstTime)
        }
    }

    /**
     * Each sort handler sets field and direction through their delegates, relabels the sort button
     * and closes the dialog: A to Z is name/asc, Z to A name/desc, newest titleReleaseDate/desc,
     * oldest titleReleaseDate/asc.
     */
    override fun onSortByAtoZ() {

        setSortFieldName("name")
        setSortDirection("asc")
        binding.sortDrawerOpen.text = getString(R.string.string_lower_l6)

        dialog?.dismiss()
    }

    override fun onSortByNewest() {

        setSortFieldName("titleReleaseDate")
        setSortDirection("desc")
        binding.sortDrawerOpen.text = getString(R.string.string_lower_k6)

        dialog?.dismiss()
    }

    override fun onSortByOldest() {

        setSortFieldName("titleReleaseDate")
        setSortDirection("asc")
        binding.sortDrawerOpen.text = getString(R.string.string_lower_j6)

        dialog?.dismiss()
    }

    /**
     * Relevance uses the "[relevance]" field with an empty direction, matching the initial query.
     */
    override fun onSortByRelevance() {

        setSortFieldName("[relevance]")
        setSortDirection("")
        binding.sortDrawerOpen.text = getString(R.string.string_lower_n6)

        dialog?.dismiss()
    }

    override fun onSortByZtoA() {

        setSortFieldName("name")
        setSortDirection("desc")
        binding.sortDrawerOpen.text = getString(R.string.string_lower_m6)

        dialog?.dismiss()
    }

    /**
     * Text from the mini keyboard is trimmed and lowercased into the search field, whose
     * TextWatcher then sets searchText; an empty string also restores the hint.
     */
    override fun onTextChanged(text: String) {
        Timber.d("onTextChange: ${CustomMiniKeyboardView.mDisplayedText}")
        if (TextUtils.isEmpty(text)) {
            binding.searchView.setHint(getString(R.string.string_lower_b))
        }

        text?.let {
            binding.searchView.setText(
                it.trim().lowercase())
        }

    }
    override fun searchItemClick(text: String) {
        // Setting the field also fires the TextWatcher, and setSearchText stores the untrimmed
        // text directly.
        binding.searchView.setText(text)
        setSearchText(text)
        // Replaces the keyboard's own buffer with the text so that later key presses extend the
        // chosen text.
        CustomMiniKeyboardView.mDisplayedText?.clear()
        CustomMiniKeyboardView.mDisplayedText?.append(text)

        // Focus returns to the first keyboard key after the delay so typing can continue.
        Handler().postDelayed({
            getMRvKeysSafely(0)?.requestFocus()
        }, 100)

    }

    override fun searchItemSelect(position: Int) {

    }

    override fun setListeners() {

        with(binding) {
            // The only path from the field to searchText: each edit is trimmed and lowercased, so
            // "  Abc " is stored as "abc".
            searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    cs: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        setSearchText(it.toString().trim().lowercase())
                    }
                }
            })

            // The on-screen mini keyboard is the input method here, so the system soft keyboard is
            // hidden whenever the field gains focus.
            searchView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {

                    searchView.hideKeyboard()
                }
            }

            // Focused sort button text is blue; on losing focus it turns dark only if the button
            // is not selected.
            sortDrawerOpen.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    (view as? Button)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.dark_blue_full
                        )
                    )
                } else if (view?.isSelected == false) {
                    (view as? Button)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.dark_full
                        )
                    )
                }
            }

            // Shows the dialog built in onCreate, whose view is the shared TvSortDialog.
            sortDrawerOpen.setOnClickListener {
                dialog?.show()
            }

            voiceSearch.setOnClickListener {

                // Recording needs the audio permission; the result goes to a
                // PermissionRequestListener holding this fragment and the binding.
                permissionManager?.checkPermission(requireActivity(), Manifest.permission.RECORD_AUDIO, PermissionRequestListener(this@TVSearchMainFragment, binding))

            }

            // The icon is tinted by focus, and losing focus stops any speech recognition in
            // progress.
            voiceSearch.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.voiceSearch.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
                } else {
                    binding.voiceSearch.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                    speechRecognizer?.stopListening()
                }
            }
        }
    }
}
