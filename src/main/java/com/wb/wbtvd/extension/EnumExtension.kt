/*
 * Generic inline helper from an Int to a nullable enum constant.
 */
package com.wb.wbtvd.extension

inline fun <reified E : Enum<E>> valueOf(value: Int): E? = null
