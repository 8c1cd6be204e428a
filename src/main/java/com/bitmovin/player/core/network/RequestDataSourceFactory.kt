/*
 * Declares a general data source factory that can also create a source for a given
 * HttpRequestType.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.network.HttpRequestType

internal interface RequestDataSourceFactory : DataSource.Factory {
    fun createRequestDataSource(httpRequestType: HttpRequestType): DataSource
}
