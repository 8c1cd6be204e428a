/*
 * Declares how a long-press state is registered, queried and removed.
 */
package com.wb.wbtvd.tvdomain.main

interface LongPressInterface {
    fun isLongPressed(): Boolean
    fun registerLongPress()
    fun removeLongPress()
}
