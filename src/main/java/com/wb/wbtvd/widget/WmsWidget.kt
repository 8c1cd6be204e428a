/*
 * Shows one randomly picked title on a home-screen widget, with its poster and label, plus a
 * refresh button. On each update it checks the session. Without a session it shows a login prompt.
 * With one it loads cached WidgetData into `list` and either shows a random cached item or fetches
 * the home screen over the network. The fetch runs a publish-list stream and a separate
 * title-lookup stream; both append to the shared `list` and hand it to WidgetPref, and the widget
 * is redrawn once the publish-list stream completes. The refresh button re-broadcasts
 * ACTION_APPWIDGET_UPDATE for its own widget, which re-enters onUpdate.
 */
package com.wb.wbtvd.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews

import app.resources.StringIds

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget

import com.wb.brainiac.api.HomeScreenApi
import com.wb.brainiac.api.PublishListApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName

import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.addTo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class WmsWidget : AppWidgetProvider() {

  /**
   * Collects the Rx subscriptions started by fetchHomeLists and getHomeTitleListInfoOnline through
   * addTo.
   */
  val disposables = CompositeDisposable()

  /**
   * Shared item pool: updateAppWidget replaces it with cached data, both network streams append to
   * it, and randomItem picks from it.
   */
  var list: MutableList<WidgetData> = mutableListOf()
  /**
   * Set by getHomeTitleListInfoOnline: true only when the home title list has at least one entry.
   */
  var hasWatchNow = false

  /**
   * Wires the refresh button to a broadcast back to this provider, then pushes `views` to the
   * manager. Callers fill `views` first because this is the step that publishes them. Using
   * appWidgetId as the request code keeps each widget's PendingIntent separate.
   */
  private fun addButtonAction(
    context: Context,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int,
    views: RemoteViews
  ) {
    Log.i("WMS_WIDGET", "add button action called")

    // Create an Intent with the AppWidgetManager.ACTION_APPWIDGET_UPDATE action
    val intentUpdate = Intent(context, WmsWidget::class.java)
    intentUpdate.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    intentUpdate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // A one-element array, e.g. id 7 gives [7], so the refresh broadcast makes onUpdate redraw
    // only widget 7.
    val idArray = intArrayOf(appWidgetId)
    intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray)

    // Wrap it all in a PendingIntent
    val pendingUpdate = PendingIntent.getBroadcast(
      context, appWidgetId, intentUpdate, getFlags()
    )

    // Assign the pending intent to the button onClick handler
    views.setOnClickPendingIntent(R.id.appWidgetRefresh, pendingUpdate)

    // With a null manager the views are built but never published; only this log records it.
    if (appWidgetManager == null)
      Log.i("WMS_WIDGET", "appWidgetManager is NULL")

    appWidgetManager?.updateAppWidget(appWidgetId, views)
  }

  /**
   * Builds the logged-out layout. Tapping the image opens LoginActivity with reason NO_SESSION,
   * and the label and launch logo replace any title content. The refresh button is also wired, so
   * a later tap can re-check the session.
   */
  private fun addNoLoggedAction(
    context: Context,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int
  ) {
    // Create an Intent with the AppWidgetManager.ACTION_APPWIDGET_UPDATE action
    val intentUpdate = Intent(context, WmsWidget::class.java)
    intentUpdate.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    intentUpdate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    val idArray = intArrayOf(appWidgetId)
    intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray)

    // Wrap it all in a PendingIntent
    val pendingUpdate = PendingIntent.getBroadcast(
      context, appWidgetId, intentUpdate, getFlags()
    )

    // Get the layout for the app widget and attach an on-click listener
    // to the button
    val views: RemoteViews = RemoteViews(
      context.packageName,
      R.layout.app_widget
    ).apply {
      // no session login button
      val intent = LoginActivity.newIntent(
        context,
        LoginActivity.Companion.Reason.NO_SESSION
      )
      // An activity PendingIntent with the same request code as the refresh broadcast; the two do
      // not clash because they are of different kinds.
      val pendingIntent = PendingIntent.getActivity(
        context,
        appWidgetId,
        intent,
        getFlags()
      )
      setOnClickPendingIntent(R.id.appWidgetImage, pendingIntent)
      setTextViewText(
        R.id.appWidgetLabel, // id of app widget label
        context.getString(StringIds.noSessionLabel)
      )
      setImageViewResource(
        R.id.appWidgetImage, // id of app widget image view
        R.drawable.wbd_screeners_launch_logo // drawable
      )
    }

    // Assign the pending intent to the button onClick handler
    views.setOnClickPendingIntent(R.id.appWidgetRefresh, pendingUpdate)

    appWidgetManager?.updateAppWidget(appWidgetId, views)
  }

  /**
   * Redraws only in doOnComplete. If any part of the home-screen stream errors, this call leaves
   * the widget as it was and only logs the error. Each emission is one publish list's batch, so
   * the log counts items per list, not the total.
   */
  private fun fetchHomeLists(
    context: Context,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int
  ) {
    showHomeScreenListsOnline(context)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete {
          // Construct the RemoteViews object
          val views: RemoteViews = RemoteViews(
            context.packageName,
            R.layout.app_widget
          )

          // fetching home lists complete
          randomItem(context, appWidgetId, views).also {
            // randomItem only fills `views`; this call is what sends them to the widget.
            addButtonAction(context, appWidgetManager, appWidgetId, views)
          }
        }
      .subscribe({ titles ->
        Timber.d("Successfully fetched ${titles.size} Home screen talents")
      }, { error ->
        Timber.d(error, "Failed to fetch Home screen list talents")
      })
      .addTo(disposables)
  }

  /**
   * On API 31 (S) and later a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
   * there. FLAG_UPDATE_CURRENT makes a repeated request code reuse the existing PendingIntent with
   * the new extras.
   */
  private fun getFlags() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    else PendingIntent.FLAG_UPDATE_CURRENT


  /**
   * Looks up every home title by id in parallel. The results are gathered into one list, so a
   * single failed lookup drops the whole batch. The subscription is independent of fetchHomeLists'
   * stream, so these items may arrive after randomItem has already picked.
   */
  private fun getHomeTitleListInfoOnline(context: Context, homeTitleList: List<BrowseTitle>?) {
    hasWatchNow = !homeTitleList.isNullOrEmpty()
    // A null list becomes empty, which yields an empty result and adds nothing.
    Observable.fromIterable<BrowseTitle>(homeTitleList.orEmpty())
      .flatMapSingle { titleServiceOnline().getTitleByTitleId(it.id) }
      .toList()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ titles ->
        for(title in titles) {
          val widgetData = WidgetData(title.id)
          widgetData.displayName = title.displayName
          widgetData.posterUrl = title.defaultImagePortraitFullResolutionUrl?.url
          list.add(widgetData)
        }
        if(list.isNotEmpty()) {
          // Hands WidgetPref the whole shared list, which may already contain publish-list items,
          // not just the titles added here.
          WidgetPref.from(context)?.addAll(list)
        }
      }, { error ->
        Timber.w(error, "HomePresenter -> Error trying to get title by Id ONLINE")
      })
      .addTo(disposables)
  }

  /**
   * A new service instance is created on each call from the app's authorized client.
   */
  private fun homeScreenServiceOnline(): HomeScreenApi =
    WMSApplication.instance.brainiacAuthorizedOnline.createService(HomeScreenApi::class.java)

  internal fun publishListServiceOnline(): PublishListApi =
    WMSApplication.instance.brainiacAuthorizedOnline.createService(PublishListApi::class.java)

  /**
   * With an empty pool it returns without touching `views`, so the layout's defaults stay.
   */
  private fun randomItem(context: Context, appWidgetId: Int, views: RemoteViews) {
    if(list.isEmpty()) {
      return
    }
    // Uses the Kotlin stdlib random pick; the same item can repeat across refreshes.
    val randomItem = list.random()
    // AppWidgetTarget pushes the loaded bitmap into this widget itself once Glide finishes, after
    // the views have already been published.
    val appWidgetTarget = AppWidgetTarget(
      context,
      R.id.appWidgetImage, // image view to load into
      views,  // RemoteViews
      appWidgetId // id of the app widget
    )

    views.setTextViewText(R.id.appWidgetLabel, randomItem.displayName)

    // An item without an asset (an app section) opens nothing.
    randomItem.assetId?.let { assetId ->
      val intent = TitleActivity.newIntent(context, assetId)

      val pendingIntent = PendingIntent.getActivity(
        context,
        appWidgetId,
        intent,
        getFlags()
      )
      views.setOnClickPendingIntent(R.id.appWidgetImage, pendingIntent)
    }.also {
      // `also` runs on the result of `let`, so the poster loads whether or not the item has an
      // assetId. The resize is square: a 200px dimension gives a 200×200 bitmap, keeping the
      // RemoteViews bitmap small.
      val imageDimen = context.resources.getDimensionPixelSize(R.dimen.imageResize)
      Glide.with(context)
        .asBitmap() // force static, disabling animation
        .load(randomItem.posterUrl)
        .override(imageDimen, imageDimen)
        .into(appWidgetTarget)
    }
  }

  /**
   * Fetches the home screen, starts the title lookup as a side effect, then fetches the items of
   * each publish list in parallel. It maps each item to WidgetData, appends every list's batch to
   * `list` and emits the batch.
   */
  private fun showHomeScreenListsOnline(context: Context): Observable<MutableList<WidgetData>> {
    // Fetch home screen lists
    var billboardListId: Long = -1
    return homeScreenServiceOnline()
      .getHomeScreenListV2()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError { error -> Timber.d(error, "Failed to fetch HomeScreenPublishLists from NETWORK") }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMapObservable { homeScreenV2 ->
        getHomeTitleListInfoOnline(context, homeScreenV2.homeTitleList)
        // Null publish lists become empty, so the stream completes without emissions and
        // fetchHomeLists still redraws from whatever `list` holds.
        Observable.fromIterable<HomeScreenPublishList>(homeScreenV2.homeScreenPublishLists.orEmpty())
      }
      .flatMapSingle { homeScreenPublishList: HomeScreenPublishList ->
        // Get id of billboard list
        if (homeScreenPublishList.purposeType == HomeScreenPublishList.PurposeTypeEnum.BILLBOARDS)
          // Records the billboard list's id in the local billboardListId.
          billboardListId = homeScreenPublishList.publishListId

        // Map Items for each HomeScreenList
        publishListServiceOnline()
            .getPublishListItemsForCurrentUserByPublishListId(
              homeScreenPublishList.publishListId,
              false,
            )
            .flatMapObservable { publishDisplayItemList ->
              Observable.fromIterable<PublishListItemDisplayName>(publishDisplayItemList)
            }
            .flatMapSingle { homeScreenItem ->
              // An item opens its title, as on the home screen: a billboard's asset is a video of its root title.
              val widgetData = WidgetData(homeScreenItem.rootTitleId ?: homeScreenItem.assetId)
              widgetData.posterUrl = homeScreenItem.imageLargeThumbnailUrl?.url
              widgetData.displayName = homeScreenItem.publishListDisplayName
              // flatMapSingle needs a Single, so the already-built value is wrapped.
              Single.just(widgetData)
            }
            .toList()
            .doOnError { error -> Timber.w(error, "Failed to fetch PublishList from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { titles -> list.addAll(titles) }
      }
      .doFinally {
        // doFinally runs on completion, error or disposal, so partial results are saved as well.
        if(list.isNotEmpty()) {
          WidgetPref.from(context)?.addAll(list)
        }
      }
      .doOnError { error -> Timber.d(error, "Failed to fetch Home data") }
  }

  private fun titleServiceOnline(): TitleApi =
    WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

  /**
   * Reads the session before the null-context check. Logged in, it publishes `views` at once. When
   * the cache is empty those views carry only the refresh button, and the fetch pushes a second,
   * filled RemoteViews later.
   */
  private fun updateAppWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
    val hasSession = WMSApplication.instance.sessionHandler.isSessionStarted

    // Return early if context is null
    context ?: return

    if(!hasSession) {
      addNoLoggedAction(context, appWidgetManager, appWidgetId)
    }
    else {
      // Construct the RemoteViews object
      val views = RemoteViews(
        context.packageName,
        R.layout.app_widget
      )
      // check shared prefs for home list data
      val saved = WidgetPref.from(context)?.getDataList()?.toMutableList()
      // A null WidgetPref or a null saved list both give an empty pool, which leads to a network
      // fetch.
      list = saved ?: mutableListOf()
      if(list.isNullOrEmpty()) {
        // no random items in shared prefs
        fetchHomeLists(context, appWidgetManager, appWidgetId)
      }
      else {
        // random item
        randomItem(context, appWidgetId, views)
      }

      // Instruct the widget manager to update the widget
      addButtonAction(context, appWidgetManager, appWidgetId, views)
    }
  }

  /**
   * On resize, a logged-in widget gets a fresh layout with only the refresh click set; no label,
   * poster or tap target is filled here.
   */
  override fun onAppWidgetOptionsChanged(
    context: Context?,
    appWidgetManager: AppWidgetManager?,
    appWidgetId: Int,
    newOptions: Bundle?
  ) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    Log.i("WMS_WIDGET", "onAppWidgetOptionsChanged")
    val hasSession = WMSApplication.instance.sessionHandler.isSessionStarted
    // Return early if context is null
    context ?: return

    if(!hasSession) {
      addNoLoggedAction(context, appWidgetManager, appWidgetId)
    }
    else {
      // Construct the RemoteViews object
      val views = RemoteViews(
        context.packageName,
        R.layout.app_widget
      )
      addButtonAction(context, appWidgetManager, appWidgetId, views)
    }
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
    super.onDeleted(context, appWidgetIds)
  }

  /**
   * Runs when the last instance of this widget is removed; clearing the cache makes a newly added
   * widget fetch fresh data.
   */
  override fun onDisabled(context: Context) {
    super.onDisabled(context)
    // Last widget removed: clear saved widget data
    WidgetPref.from(context)?.clearAll()
    Log.i("WMS_WIDGET", "on disabled")
  }

  override fun onEnabled(context: Context) {
    super.onEnabled(context)
    Log.i("WMS_WIDGET", "on enabled")
  }

  override fun onReceive(context: Context, intent: Intent) {
    // The base class routes ACTION_APPWIDGET_UPDATE broadcasts, including the refresh button's, to
    // onUpdate.
    super.onReceive(context, intent)
  }

  override fun onRestored(context: Context, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    super.onRestored(context, oldWidgetIds, newWidgetIds)
    Log.i("WMS_WIDGET", "onRestored")
  }

  /**
   * Clears cached items when there is no session, so after a login the widget fetches again rather
   * than showing old data. Null or empty ids are only logged, and each id is then redrawn through
   * updateAppWidget.
   */
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
    Log.i("WMS_WIDGET", "onUpdate")
    // clear shared prefs if user does not have session
    val hasSession = WMSApplication.instance.sessionHandler.isSessionStarted
    if(!hasSession) {
      WidgetPref.from(context)?.clearAll()
    }

    appWidgetIds ?: Log.i("WMS_WIDGET", "appWidgetIds is null")
    if (appWidgetIds != null && appWidgetIds.isEmpty()) Log.i("WMS_WIDGET", "appWidgetIds is empty")
    // There may be multiple widgets active, so update all of them
    appWidgetIds?.forEach { appWidgetId ->
      updateAppWidget(context, appWidgetManager, appWidgetId)
    }
    super.onUpdate(context, appWidgetManager, appWidgetIds)
  }
}
