package com.wb.wbtvd.utils

import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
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

    val favoriteIdList: MutableSet<Long> = mutableSetOf()

    private fun titleService(): TitleApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)

    private fun titleSubscriptionService(): TitleUserSubscriptionApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleUserSubscriptionApi::class.java)

    private fun userTitleSubscriptionService(): UserTitleSubscriptionApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(UserTitleSubscriptionApi::class.java)

    fun fetchDataByUserId(userId: Number) {
        userTitleSubscriptionService()
            .getTitleUserSubscriptionsByUserId(userId.toLong(), listOf(favoritesType.serializedValue), 0, 1000000)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                favoriteIdList.clear()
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
        val request: Single<Boolean> = if (isFavorite) {
            titleSubscriptionService()
                .deleteTitleUserSubscription(titleId.toString(), userId.toString(), favoritesType.serializedValue.toString())
                .map { response ->
                    if (!response.isSuccessful) throw IllegalStateException("Favorite not removed: ${response.code()}")
                    false
                }
        } else {
            titleSubscriptionService()
                .saveTitleUserSubscriptionList(
                    titleId,
                    listOf(TitleUserSubscription(subscriptionContentType = favoritesType, titleId = titleId, userId = userId.toLong()))
                )
                // The shared favorites, which the title screens read, hold it too.
                .flatMap { titleService().getTitleByTitleId(titleId) }
                .map { title ->
                    FavoritesSingletonProvider.favoritesMap[titleId] = title.also { it.isFavorite = true }
                    true
                }
        }
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ added ->
                if (added) {
                    favoriteIdList.add(titleId)
                    onFavoriteAdded(titleId)
                } else {
                    favoriteIdList.remove(titleId)
                    // The shared favorites, which the title screens read, no longer hold it either.
                    FavoritesSingletonProvider.favoritesMap.remove(titleId)
                }
                onFavoriteList(favoriteIdList)
            }, { error ->
                Timber.w(error, "Failed to change favorite of title $titleId")
            })
            .addTo(compositeDisposable)
    }
}
