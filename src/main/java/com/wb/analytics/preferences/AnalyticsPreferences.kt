/*
 * Stores the analytics token, Brainiac token and decoded token payload in a private
 * SharedPreferences file. Instances come only from from, which returns null for a null context.
 * saveToken splits a dotted token, base64-decodes its second segment, stores that text as token
 * info and then stores the raw token. getTokenInfo parses the stored text back through JSON.
 */
package com.wb.analytics.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.wb.analytics.json.JSON
import com.wb.analytics.model.TokenInfo

internal class AnalyticsPreferences private constructor(context: Context) {

    private var token: String? = null

    private val preferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    fun getAnalyticsToken(): String? = preferences.getString(ANALYTICS_TOKEN, null)

    fun saveToken(analyticsToken: String): Boolean {
        return try {
            val extractBody = analyticsToken.split(".")
            // A token with fewer than two segments skips the payload step but is still stored as
            // the analytics token.
            if (extractBody.size >= 2) {
                // Maps URL-safe characters to standard base64 so DEFAULT decoding accepts the
                // segment; for example a-b_ becomes a+b/.
                val tokenBody = extractBody[1].replace('-', '+').replace('_', '/')
                val data = android.util.Base64.decode(tokenBody, android.util.Base64.DEFAULT)
                val tokenInfo = String(data, Charsets.UTF_8)
                saveTokenInfo(tokenInfo)
            }

            preferences.edit().putString(ANALYTICS_TOKEN, analyticsToken).apply()
            true
        } catch (e: Exception) {
            Log.e("AnalyticsPreferences", e.message, e)
            false
        }
    }

    fun saveBrainiacToken(authorization: String): Boolean {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString(BRAINIAC_TOKEN, authorization).commit()
    }

    fun getTokenInfo() : TokenInfo? {
        val tokenInfoText = preferences.getString(TOKEN_INFO_JSON, "")

        // A missing key yields the empty default, so both absent and empty text return null.
        return if (tokenInfoText?.isEmpty() == true) null
        else JSON().fromJson(TokenInfo::class.java, tokenInfoText)
    }

    fun getBrainiacToken(): String? = preferences.getString(BRAINIAC_TOKEN, null)

    fun saveTokenInfo(tokenInfo: String) {
        preferences.edit().putString(TOKEN_INFO_JSON, tokenInfo).commit()
    }

    companion object {
        fun from(context: Context?) =
            context?.let { AnalyticsPreferences(context) }

        const val PREF_NAME = "brainiac_analytics"

        // keys
        const val BRAINIAC_TOKEN = "brainiac_token"
        const val ANALYTICS_TOKEN = "analytics_token"
        const val TOKEN_INFO_JSON = "token_info_json"
    }
}
