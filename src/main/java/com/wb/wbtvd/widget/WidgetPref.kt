/*
 * Keeps a list of WidgetData as one Gson JSON string under a single key in a private
 * SharedPreferences file and reads it back as a list. addAll replaces the whole stored list rather
 * than appending, and clearAll removes every key in the file.
 */
package com.wb.wbtvd.widget

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import timber.log.Timber

class WidgetPref private constructor(context: Context) {

    companion object {
        val preferencesName = "widget_preferences"

        val widgetDataList = "widgetDataList"

        /**
         * Gives null for a null Context. Each call makes a new instance over the same named
         * preferences file.
         */
        fun from(context: Context?): WidgetPref? {
            return if (context != null) WidgetPref(context) else null
        }
    }

    private val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    /**
     * The write is queued with apply, so true means the list serialized and the edit was queued,
     * not that it reached disk. The result is false only when the JSON conversion or edit throws.
     */
    fun addAll(dataList: List<WidgetData>): Boolean {
        return try {
            val json = Gson().toJson(dataList)
            preferences.edit().putString(widgetDataList, json).apply()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    fun getDataList(): List<WidgetData>? {
        // Null when nothing has been saved or after clearAll: Gson gives null for no JSON.
        val json = preferences.getString(widgetDataList, null)
        val type: Type = object : TypeToken<List<WidgetData>>() {}.type
        return Gson().fromJson(json, type)
    }

}
