/*
 * Builds ContextDataSource instances, each wrapping a source from a base factory together with the
 * application context and an optional transfer listener. The secondary constructor uses a
 * DefaultHttpDataSourceFactory built from the user agent, listener and warning callback as the
 * base. createRequestDataSource passes the request type down only when the base can create typed
 * sources.
 */
package com.bitmovin.player.core.network

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.errors.SourceWarningListener

internal class ContextDataSourceFactory(
    context: Context,
    private val listener: TransferListener?,
    private val baseDataSourceFactory: DataSource.Factory
) : RequestDataSourceFactory {
    /**
     * Keeps the application context instead of the one passed in, so the factory does not hold on
     * to a shorter-lived context.
     */
    private val context: Context = context.applicationContext

    constructor(
        context: Context,
        userAgent: String?,
        listener: TransferListener?,
        warningCallback: SourceWarningListener
    ) : this(
        context,
        listener,
        DefaultHttpDataSourceFactory(userAgent, listener, warningCallback)
    )

    override fun createDataSource(): ContextDataSource {
        return ContextDataSource(context, listener, baseDataSourceFactory.createDataSource())
    }

    override fun createRequestDataSource(httpRequestType: HttpRequestType): DataSource {
        return ContextDataSource(
            context,
            listener,
            if (baseDataSourceFactory is HttpRequestDataSourceFactory) {
                baseDataSourceFactory.createHttpDataSource(httpRequestType)
            } else {
                baseDataSourceFactory.createDataSource()
            }
        )
    }
}
