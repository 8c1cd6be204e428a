/*
 * When run, asks the title fragment to replace its tab fragment.
 */
package com.wb.wbtvd.tvdomain.title

internal class SelectedTabRunnable(private val fragment: TVTitleFragment) : Runnable {
    override fun run() {
        fragment.replaceTabFragment()
    }
}
