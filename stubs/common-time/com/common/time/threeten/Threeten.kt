// Stand-in for com.common.time.threeten.Threeten (time-zone set-up of a shared library that no registry serves).
package com.common.time.threeten

import java.time.ZoneId

/**
 * The library readied time-zone rules for date code. Here the JDK's own rules serve, so init
 * loads the default zone once and keeps the id of the app that asked.
 */
object Threeten {

    var appId: String? = null
        private set

    fun init(appId: String) {
        ZoneId.systemDefault().rules
        this.appId = appId
    }
}
