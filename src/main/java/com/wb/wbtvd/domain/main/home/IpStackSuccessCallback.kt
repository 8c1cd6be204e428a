/*
 * Stores the IP address and country code from an IP stack response in the app preferences, then
 * logs the address.
 */
package com.wb.wbtvd.domain.main.home

import android.content.Context
import com.wb.ipstack.model.IPStack
import com.wb.wbtvd.preferences.WBDPreferences
import timber.log.Timber

internal class IpStackSuccessCallback(private val context: Context) : (IPStack) -> Unit {

    override fun invoke(response: IPStack) {
        // If WBDPreferences.from returns null nothing is stored, but the log line still runs.
        WBDPreferences.from(context)?.let {
            it.ipAddress = response.ip
            it.countryCode = response.country_code
        }
        Timber.i("IPSTACK successfully get data ${response.ip}")
    }
}
