/*
 * Wraps each HTTP data source from a base factory in a WarningHttpDataSource that carries the
 * request type, the optional network config and the warning callback. Class delegation forwards
 * the remaining HttpDataSource.Factory members to the base. When the base can create typed sources
 * itself, the request type is passed down to it, so several such factories can be stacked.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.core.errors.SourceWarningListener

internal class WarningHttpDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val networkConfig: NetworkConfig?,
    private val warningCallback: SourceWarningListener
) : HttpDataSource.Factory by baseDataSourceFactory, HttpRequestDataSourceFactory {

    override fun createHttpDataSource(httpRequestType: HttpRequestType): HttpDataSource {
        val source = if (baseDataSourceFactory is HttpRequestDataSourceFactory) {
            baseDataSourceFactory.createHttpDataSource(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }
        return WarningHttpDataSource(
            httpRequestType,
            source,
            networkConfig,
            warningCallback
        )
    }

    /**
     * Untyped creation always uses the request type fixed at construction.
     */
    override fun createDataSource(): HttpDataSource {
        return createHttpDataSource(dataSourceType)
    }
}
