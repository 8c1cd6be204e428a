/*
 * A named unit that is initialized with an application context and told when to stop.
 */
package feature.api

import android.content.Context

interface Feature {
    val name: String

    fun initialize(appContext: Context)

    fun onStop()
}
