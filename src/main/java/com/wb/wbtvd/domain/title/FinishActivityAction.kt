/*
 * Parameterless callback that finishes the given activity each time it is invoked.
 */
package com.wb.wbtvd.domain.title

import androidx.fragment.app.FragmentActivity

internal class FinishActivityAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
