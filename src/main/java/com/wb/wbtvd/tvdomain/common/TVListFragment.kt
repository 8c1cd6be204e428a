/*
 * Shows one parent list as a leanback rows screen. On the first reveal with an empty adapter, the
 * fragment asks NestedPresenter to fetch the list id and optional brand id from its arguments. The
 * presenter calls back through NestedView: addChildList fills mapList, then onSuccess turns the
 * map into sorted rows, or falls back to login and no-content handling when nothing arrived. A
 * click is routed by item type, and by whether the host activity reports a long press, to a
 * view-all screen, a resume dialog, a title screen or a favorite dialog. The presenter is attached
 * in onCreate and detached in onDestroy, and loading and tab focus are handed to TVMainActivity
 * when that is the host.
 */
package com.wb.wbtvd.tvdomain.common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.PublishListItemDisplayName.TargetTypeEnum
import com.wb.player.extensions.showNoInternetDialog
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.domain.main.nested.NestedPresenter
import com.wb.wbtvd.domain.main.nested.NestedView
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.tvdomain.card.CardListRow
import com.wb.wbtvd.tvdomain.card.ItemBuilder
import com.wb.wbtvd.tvdomain.card.RowItem
import com.wb.wbtvd.tvdomain.main.LongPressInterface
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.main.TVTabFragment
import com.wb.wbtvd.tvdomain.presenter.CarouselPresenter
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import com.wb.wbtvd.tvdomain.viewall.TVViewAllActivity
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import app.resources.StringIds
import timber.log.Timber
import com.google.android.material.transition.MaterialFadeThrough

class TVListFragment : RowsSupportFragment(), NestedView, TVTabFragment {
  /**
   * Attached in onCreate so callbacks reach this view; its disposables also hold the image
   * prefetch subscriptions.
   */
  val presenter = NestedPresenter()
  private var pref: WBDPreferences? = null

  var forceRefresh = false

  var rowsAdapter: ArrayObjectAdapter? = null
  /**
   * Keyed by parent list id, so a repeated addChildList for the same id replaces its row item
   * instead of adding a second one; map order is ignored because buildRows sorts by displayOrder.
   */
  var mapList = mutableMapOf<Long, RowItem>()
  /**
   * Handed to ItemBuilder.createRow for every row built.
   */
  var favoriteIdList: Set<Long> = emptySet()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = MaterialFadeThrough()
    // May stay null, which is why the favorite toggle reads userId through a safe call.
    pref = WBDPreferences.from(context)

    presenter.attachMvpView(this)
  }

  override fun onDestroy() {
    presenter.detachMvpView()
    super.onDestroy()
  }

  /**
   * Builds one row per stored row item, diffs them into the adapter, and queues a footer row after
   * them.
   */
  private fun buildRows(forceRefresh: Boolean = false) {
    rowsAdapter?.setHasStableIds(true)
    // For example, row items with displayOrder 3, 1 and 2 come out as rows in order 1, 2, 3.
    val orderedList = mapList.values.sortedBy { it.displayOrder }

    //Create rows
    val rows = orderedList.mapTo(arrayListOf()) { rowItem ->
      ItemBuilder.createRow(requireContext(), rowItem, favoriteIdList)
    }
    // Posting to the main looper runs this after setItems below, so the footer lands after the
    // content rows; it is skipped for an empty list, and the context check covers a fragment
    // detached before the post runs.
    Handler(Looper.getMainLooper()).post {
      if (orderedList.isNotEmpty()) {
        context?.also { ctx ->
          rowsAdapter?.add(ItemBuilder.createRow(ctx, RowItem(RowItem.RowType.TYPE_FOOTER)))
        }
      }
    }
    // Rows match by id, and a matched row counts as unchanged when its card count is equal;
    // passing forceRefresh as true marks every matched row as changed.
    rowsAdapter?.setItems(rows, object : DiffCallback<CardListRow>() {
      override fun areItemsTheSame(oldItem: CardListRow, newItem: CardListRow) = oldItem.id == newItem.id

      override fun areContentsTheSame(oldRow: CardListRow, newRow: CardListRow): Boolean {
        return if (forceRefresh) {
          false
        } else {
          oldRow.cardRow?.cards?.size == newRow.cardRow?.cards?.size
        }
      }
    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter exists only from here on, so before this point the safe calls in buildRows do
    // nothing.
    rowsAdapter = ArrayObjectAdapter(CarouselPresenter(1, false))
    adapter = rowsAdapter
    onItemViewClickedListener = OnItemViewClickedListener { _, item, rowViewHolder, _ ->

      val longPressInterface = requireActivity() as? LongPressInterface
      when (item) {
        is FooterItem -> {
          // The parent id from the arguments selects the view-all title and query, and any other
          // id gives an empty title and query.
          val parentListId = arguments?.getLong(ArgParentListId)
          val (title, query) = when (parentListId) {
            402L -> getString(StringIds.footerTitleMadeFor1) to "title?size=50&sort-field-name=titleReleaseDate&made-for=1&sort-direction=desc"
            462L -> getString(StringIds.footerTitleMadeFor2) to "title?size=50&sort-field-name=titleReleaseDate&made-for=2&sort-direction=desc"
            else -> "" to ""
          }
          TVViewAllActivity.launchActivity(requireActivity(), title, query)
        }
        is PublishListItemDisplayName -> when (item.targetType) {
          TargetTypeEnum.ASSET -> {
            activity?.also { ctx ->
              ifNotNull(item.assetId, item.rootTitleId) { assetId, titleId ->

                if (longPressInterface != null && longPressInterface.isLongPressed()) {
                  showFavoriteDialog(assetId, item.isFavorite)
                } else {
                  DialogProvider.showAndHandleResumeDialog(ctx, 0, assetId, titleId)
                }
              }
            }
          }
          TargetTypeEnum.TITLE -> {
            // Fall back to the asset id when no root title id is set
            val titleId = item.rootTitleId ?: item.assetId ?: 0L

            if (longPressInterface != null && longPressInterface.isLongPressed()) {
              // Unlike the asset branch, the favorite state here comes from
              // FavoritesSingletonProvider rather than from the item.
              showFavoriteDialog(titleId, FavoritesSingletonProvider.hasFavorite(titleId))
            } else {
              TVTitleActivity.launchActivity(requireContext(), titleId)
            }
          }
          else -> {
            // Do nothing
          }
        }
        else -> {

          // The cast is unchecked, so any other kind of item must sit in a CardListRow.
          val cardRow = (rowViewHolder.row as CardListRow).cardRow
          ifNotNull(activity, cardRow?.viewAllLabel, cardRow?.searchQuery) { currentActivity, listName, query ->
            TVViewAllActivity.launchActivity(currentActivity, listName, query)
          }
        }
      }

      // Cleared after every click, whichever branch ran, so the next click starts without a long
      // press.
      if (longPressInterface != null) longPressInterface.removeLongPress()
    }

    // Tells the main activity whether the first row is the one selected so it can animate the
    // tabs.
    onItemViewSelectedListener = OnItemViewSelectedListener { _, _, rowViewHolder, _ ->
      (activity as? TVMainActivity)?.animateTabsTo(getRowViewHolder(0) == rowViewHolder)
    }
  }

  override fun addChildList(parentList: PublishListItemDisplayName, childList: List<PublishListItemDisplayName>) {
    mapList[parentList.id] = ItemBuilder.createItem(parentList.publishListDisplayName, parentList.displayOrder, childList)
  }

  fun showFavoriteDialog(assetId: Long, isFavorite: Boolean) {
    // The message reflects the current state, and the left action requests the opposite state.
    val titleText = if (isFavorite) StringIds.favoriteDialogMessageFavorite else StringIds.favoriteDialogMessageNotFavorite
    val dialog = MessageDialog.Builder(requireContext())
        .message(titleText)
        .setLeftText(StringIds.favoriteDialogLeftButton)
        .setRightText(StringIds.favoriteDialogRightButton)
        .build()
        .setLeftAction {
          // Without a userId, the left button only closes the dialog's flow and changes nothing.
          pref?.userId?.also { userId ->
            FavoritesSingletonProvider.resolveFavorite(!isFavorite, assetId, userId)

            // Show a non-cancelable loading dialog for 1.5 sec
            val loadingDialog = LoadingDialog()
            loadingDialog.isCancelable = false
            loadingDialog.show(childFragmentManager, "")
            // The loading dialog closes after a fixed 1500 ms, independent of when resolveFavorite
            // finishes.
            Handler(Looper.getMainLooper()).postDelayed({
              loadingDialog.dismiss()
            }, 1500)
          }
        }
    dialog.show(childFragmentManager, "")
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Load the rows when shown with an empty adapter
    if (!hidden) {
      // Fetches only when shown with an empty adapter, so re-showing a loaded tab does not fetch
      // again; a null adapter also skips the fetch.
      if (rowsAdapter?.size() == 0) {
        val parentListId = arguments!!.getLong(ArgParentListId)
        // Bundle.getLong returns 0 for a missing key, so a missing, zero or negative brand id all
        // become null.
        val brandId = arguments?.getLong(argBrandId)?.takeIf { it > 0 }
        onFirstLoad()
        presenter.fetchData(parentListId, brandId)
      }
    }
  }

  override fun onKeyUpPress(keyCode: Int) {
    // Pressing up on the top row while the grid has focus moves focus back to the current tab.
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && verticalGridView?.hasFocus() == true && verticalGridView.selectedPosition == 0) {
      (activity as? TVMainActivity)?.currentTab?.requestFocus()
    }
  }

  override fun onAddParentList(parentList: List<PublishListItemDisplayName>) {

  }

  override fun onShowLoginContent(content: LoginContent) {
    (activity as? TVMainActivity)?.resolveNoContent(content, disableTabs = false)
  }

  override fun onLoadStart() {
    (activity as? TVMainActivity)?.showLoading()
  }

  override fun onLoadFinished() {
    (activity as? TVMainActivity)?.dismissLoading()
  }

  override fun onFirstLoad() {
    (activity as? TVMainActivity)?.showLoading()
    // When offline, the loading indicator is hidden and the dialog's action goes back.
    if(!requireContext().isConnected) {
      (activity as? TVMainActivity)?.dismissLoading()
      requireContext().showNoInternetDialog { requireActivity().onBackPressed() }
    }
  }

  override fun onSuccess() {
    (activity as? TVMainActivity)?.dismissLoading()
    // With no rows collected, the fragment asks for login content and shows the no-content state
    // with tabs left enabled.
    if (mapList.isNotEmpty()) {
      buildRows()
    } else {
      presenter.getLoginContent()
      (activity as? TVMainActivity)?.resolveNoContent(disableTabs = false)
    }
  }

  override fun onError(throwable: Throwable) {
    Timber.i(throwable)
  }

  override fun onGlidePrefetch(list: List<PublishListItemDisplayName>) {
    // For each item, takes the first non-null of preview, large preview, large thumbnail and
    // thumbnail; an item with none of these is dropped by mapNotNull.
    GlidePrefetch.just(requireContext(), list.mapNotNull {
      when {
        it.imagePreviewUrl != null -> it.imagePreviewUrl?.toGlideUrl()
        it.imageLargePreviewUrl != null -> it.imageLargePreviewUrl?.toGlideUrl()
        it.imageLargeThumbnailUrl != null -> it.imageLargeThumbnailUrl?.toGlideUrl()
        else -> it.imageThumbnailUrl?.toGlideUrl()
      }
    }).addTo(presenter.disposables)
  }

  override val mvpContext: Context
    get() = requireContext()

  companion object {
    private const val ArgParentListId = "parent_list_id"
    private const val argBrandId = "brand_id"

    // The brand id is stored only when given, so an absent one reads back as 0 and then as null in
    // onHiddenChanged.
    fun newInstance(parentListId: Long, brandId: Long? = null): TVListFragment {
      return TVListFragment().apply {
        arguments = Bundle().apply {
          putLong(ArgParentListId, parentListId)
          brandId?.also { putLong(argBrandId, it) }
        }
      }
    }
  }
}
