/*
 * Runs a two-argument block only when both values are non-null, otherwise returns null.
 */
package com.wb.player.extensions

fun <T1, T2> ifNotNull(
    value1: T1?,
    value2: T2?,
    allNotNull: (T1, T2) -> Unit
): Unit? = value1?.let { arg1 -> value2?.let { arg2 -> allNotNull.invoke(arg1, arg2) } }
