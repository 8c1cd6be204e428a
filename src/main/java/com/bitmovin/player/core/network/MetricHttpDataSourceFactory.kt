package com.bitmovin.player.core.network

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

/**
 * Wraps each source from the base factory in RequestMonitor together with the metric callback.
 * All other factory calls are delegated to the base factory.
 */
internal class MetricHttpDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val metricCallback: RequestMonitor.MetricCallback?
) : HttpDataSource.Factory by baseDataSourceFactory, HttpRequestDataSourceFactory {
    override fun createHttpDataSource(httpRequestType: HttpRequestType): HttpDataSource {
        val source = if (baseDataSourceFactory is HttpRequestDataSourceFactory) {
            baseDataSourceFactory.createHttpDataSource(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }
        return RequestMonitor(httpRequestType, source, metricCallback)
    }

    /**
     * Plain creation uses the request type fixed at construction.
     */
    override fun createDataSource(): HttpDataSource {
        return createHttpDataSource(dataSourceType)
    }
}
