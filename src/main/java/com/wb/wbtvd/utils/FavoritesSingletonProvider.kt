package com.wb.wbtvd.utils

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
import com.wb.brainiac.api.UserTitleSubscriptionApi
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleUserSubscription
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.wb.wbtvd.app.WMSApplication
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Collections

/**
 * The user's favorite titles, shared by every screen: keyed by title id, filled by
 * [fetchFavorites] and kept in step by [resolveFavorite].
 */
object FavoritesSingletonProvider {

    private val favoritesType = TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES

    val favoritesMap: MutableMap<Long, Title> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * The favorite titles in the order they were added.
     */
    val homeFavoriteList: List<Title>
        get() = synchronized(favoritesMap) { favoritesMap.values.toList() }

    private fun titleService(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun titleSubscriptionService(): TitleUserSubscriptionApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleUserSubscriptionApi::class.java)

    private fun userTitleSubscriptionService(): UserTitleSubscriptionApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(UserTitleSubscriptionApi::class.java)

    fun hasFavorite(titleId: Long): Boolean = favoritesMap.containsKey(titleId)

    /**
     * Reads the user's favorites and their titles, replacing the ones held.
     */
    fun fetchFavorites(userId: Long): Single<List<Title>> =
        userTitleSubscriptionService()
            .getTitleUserSubscriptionsByUserId(userId, listOf(favoritesType.serializedValue), 0, 1000000)
            .subscribeOn(Schedulers.io())
            .flatMapObservable { Observable.fromIterable(it.titleUserSubscription.orEmpty()) }
            .concatMapMaybe { subscription ->
                titleService().getTitleByTitleId(subscription.titleId ?: 0L)
                    .toMaybe()
                    .onErrorComplete()
            }
            .toList()
            .map { titles ->
                synchronized(favoritesMap) {
                    favoritesMap.clear()
                    titles.forEach { favoritesMap[it.id] = it.apply { isFavorite = true } }
                }
                homeFavoriteList
            }

    /**
     * Saves [titleId] as a favorite and holds its title; gives true.
     */
    fun add(titleId: Long, userId: Number): Single<Boolean> =
        titleSubscriptionService()
            .saveTitleUserSubscriptionList(
                titleId,
                listOf(TitleUserSubscription(subscriptionContentType = favoritesType, titleId = titleId, userId = userId.toLong()))
            )
            .flatMap { titleService().getTitleByTitleId(titleId) }
            .map { title ->
                favoritesMap[titleId] = title.apply { isFavorite = true }
                true
            }

    /**
     * Removes [titleId] from the favorites, and from those held; gives false.
     */
    fun remove(titleId: Long, userId: Number): Single<Boolean> =
        titleSubscriptionService()
            .deleteTitleUserSubscription(titleId.toString(), userId.toString(), favoritesType.serializedValue.toString())
            .map { response ->
                if (!response.isSuccessful) throw IllegalStateException("Favorite not removed: ${response.code()}")
                favoritesMap.remove(titleId)
                false
            }

    /**
     * Makes [titleId] a favorite when [favorite] is true, or no longer one, and then calls
     * [onResult] on the main thread with the title's new state (the old one when the request
     * fails). Listeners of "updatedFavorites" hear of each change.
     */
    fun resolveFavorite(favorite: Boolean, titleId: Long, userId: Number, onResult: (Boolean) -> Unit = {}) {
        val request: Single<Boolean> = if (favorite) add(titleId, userId) else remove(titleId, userId)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                Timber.d("Favorite of title $titleId is now $state")
                notifyChanged()
                onResult(state)
            }, { error ->
                Timber.w(error, "Failed to change favorite of title $titleId")
                onResult(hasFavorite(titleId))
            })
    }

    private fun notifyChanged() {
        LocalBroadcastManager.getInstance(WMSApplication.instance).sendBroadcast(Intent("updatedFavorites"))
    }
}
