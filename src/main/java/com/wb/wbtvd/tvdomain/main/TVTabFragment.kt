/*
 * Declares how a tab receives key-up events as integer key codes.
 */
package com.wb.wbtvd.tvdomain.main

interface TVTabFragment {
    fun onKeyUpPress(keyCode: Int)
}
