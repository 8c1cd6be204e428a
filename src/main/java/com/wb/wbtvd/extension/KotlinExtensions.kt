/*
 * Small Kotlin helpers: null-guarded calls on two or three values, and in-place replacement of a
 * list item.
 */
package com.wb.wbtvd.extension

/**
 * Runs the lambda only when both values are non-null and returns its result, otherwise null.
 */
inline fun <T1 : Any, T2 : Any, T3> ifNotNull(value1: T1?, value2: T2?, allNotNull: (T1, T2) -> T3) = if (value1 != null && value2 != null) allNotNull(value1, value2) else null

/**
 * The lambda returns Unit here, so the result is Unit when all three values are non-null, or null.
 */
inline fun <T1: Any, T2: Any, T3: Any> ifNotNull(value1: T1?, value2: T2?, value3: T3?, allNotNull: (T1, T2, T3) -> Unit) = if (value1 != null && value2 != null && value3 != null) allNotNull(value1, value2, value3) else null

/** The same checks called on the first value, as `first.ifNotNull(second) { a, b -> }`. */
@JvmName("ifNotNullOn")
inline fun <T1 : Any, T2 : Any, T3> T1?.ifNotNull(value2: T2?, allNotNull: (T1, T2) -> T3) = ifNotNull(this, value2, allNotNull)

@JvmName("ifNotNullOn")
inline fun <T1 : Any, T2 : Any, T3 : Any> T1?.ifNotNull(value2: T2?, value3: T3?, allNotNull: (T1, T2, T3) -> Unit) = ifNotNull(this, value2, value3, allNotNull)

/**
 * Replaces the first match at the same index, so later items keep their positions; with no match
 * the list is unchanged and false is returned.
 */
fun <T> MutableList<T>.replaceFirst(predicate: (T) -> Boolean, newItem: T): Boolean {
    val index = indexOfFirst(predicate)

    if (index != -1) {
        removeAt(index)
        add(index, newItem)

        return true
    }

    return false
}
