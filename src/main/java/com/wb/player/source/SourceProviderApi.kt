/*
 * Builds seven service interfaces from one client through useClient and keeps them in companion
 * properties that the rest of the module reads directly, so useClient must run before any of them
 * is read, and a later call replaces all seven at once.
 */
package com.wb.player.source

import com.wb.brainiac.BrainiacClient
import com.wb.brainiac.api.AssetApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.TitleToGenreApi
import com.wb.brainiac.api.TitleUserSubscriptionApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi

/**
 * Holds no instance state; every member lives in the companion, so one set of services is shared
 * across the process.
 */
internal class SourceProviderApi {

    companion object {
        /**
         * These are lateinit, so reading any of them before useClient has run throws
         * UninitializedPropertyAccessException rather than yielding null.
         */
        lateinit var userApi: UserApi
        lateinit var titleApi: TitleApi
        lateinit var titleUserSubscriptionApi: TitleUserSubscriptionApi
        lateinit var assetApi: AssetApi
        lateinit var genreApi: TitleToGenreApi
        lateinit var userWatchListApi: UserWatchListApi
        lateinit var videoApi: VideoApi

        /** Assigns every property from [client], the signed-in online client. */
        fun useClient(client: BrainiacClient) {
            userApi = client.createService(UserApi::class.java)
            titleApi = client.createService(TitleApi::class.java)
            titleUserSubscriptionApi = client.createService(TitleUserSubscriptionApi::class.java)
            assetApi = client.createService(AssetApi::class.java)
            genreApi = client.createService(TitleToGenreApi::class.java)
            userWatchListApi = client.createService(UserWatchListApi::class.java)
            videoApi = client.createService(VideoApi::class.java)
        }
    }
}
