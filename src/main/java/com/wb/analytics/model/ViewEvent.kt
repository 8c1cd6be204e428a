/*
 * An event carrying resolution, title and viewport size, passing language and appVersion to Event.
 */
package com.wb.analytics.model

class ViewEvent (
    val language: String,
    val appVersion: String,
    val resolution: String,
    val title: String,
    val viewportSize: String
) : Event(language, appVersion)
