/*
 * Declares an HTTP data source factory that can also create a source for a given HttpRequestType.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

internal interface HttpRequestDataSourceFactory : HttpDataSource.Factory {
    fun createHttpDataSource(httpRequestType: HttpRequestType): HttpDataSource
}
