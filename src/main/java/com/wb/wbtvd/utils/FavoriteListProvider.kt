/*
 * Keeps a list screen's set of favorite title ids in step with the server. fetchDataByUserId
 * replaces the set with the user's stored favorites. resolveFavorite changes one title through
 * FavoritesSingletonProvider, so the shared favorites change too, and then updates the set. Both
 * report on the main thread through the constructor callbacks, and their subscriptions join the
 * caller's CompositeDisposable, so disposing it cancels pending requests. A failed call is logged
 * and leaves the set and callbacks untouched.
 */
package com.wb.wbtvd.utils

import com.wb.brainiac.api.UserTitleSubscriptionApi
import com.wb.brainiac.model.TitleUserSubscription
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The ids of the user's favorite titles for a list screen: [fetchDataByUserId] hands them to
 * [onFavoriteList]; [resolveFavorite] toggles one title and hands on the new set.
 */
class FavoriteListProvider(
    private val compositeDisposable: CompositeDisposable,
    private val onFavoriteAdded: (Long) -> Unit,
    private val onFavoriteList: (MutableSet<Long>) -> Unit,
) {

    private val favoritesType = TitleUserSubscription.SubscriptionContentTypeEnum.FAVORITES

    /**
     * The same set object goes to onFavoriteList each time, so whoever holds it sees later
     * changes.
     */
    val favoriteIdList: MutableSet<Long> = mutableSetOf()

    private fun userTitleSubscriptionService(): UserTitleSubscriptionApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(UserTitleSubscriptionApi::class.java)

    /**
     * Page 0 with a size of 1000000 reads every favorite in one call.
     */
    fun fetchDataByUserId(userId: Number) {
        userTitleSubscriptionService()
            .getTitleUserSubscriptionsByUserId(userId.toLong(), listOf(favoritesType.serializedValue), 0, 1000000)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                favoriteIdList.clear()
                // Subscriptions without a titleId are skipped; a null list leaves the set empty.
                response.titleUserSubscription?.mapNotNullTo(favoriteIdList) { it.titleId }
                onFavoriteList(favoriteIdList)
            }, { error ->
                Timber.w(error, "Failed to fetch favorites")
            })
            .addTo(compositeDisposable)
    }

    /**
     * [isFavorite] is the title's current state: a favorite is removed, any other title added.
     */
    fun resolveFavorite(isFavorite: Boolean, titleId: Long, userId: Number) {
        // The shared favorites, which the title screens read, change with it.
        val request: Single<Boolean> =
            if (isFavorite) FavoritesSingletonProvider.remove(titleId, userId) else FavoritesSingletonProvider.add(titleId, userId)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ added ->
                if (added) {
                    // true comes from an add and false from a remove; only adds reach
                    // onFavoriteAdded.
                    favoriteIdList.add(titleId)
                    onFavoriteAdded(titleId)
                } else {
                    favoriteIdList.remove(titleId)
                }
                onFavoriteList(favoriteIdList)
            }, { error ->
                Timber.w(error, "Failed to change favorite of title $titleId")
            })
            .addTo(compositeDisposable)
    }
}
