package com.wb.wbtvd.tvdomain.settings.feedback

import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.wb.brainiac.model.Choice
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.app.AbstractFragment

/**
 * Hosts a TVContactChoiceListFragment in the choiceList container. Items and the listener pass
 * through unchanged, so all choice events reach the caller directly.
 */
class TVContactChoicesFragment(
    private val items: List<Choice> = emptyList(),
    private val onChoiceClickListener: (Choice, Boolean) -> Unit = { _, _ -> }
) : AbstractFragment<TVContactChoicesFragment.Callback>() {

    interface Callback

    private var childManager: FragmentManager? = null
    private var fragmentTrasition: FragmentTransaction? = null

    private var choiceListFragment: TVContactChoiceListFragment? = null

    override fun getMainLayoutResId() = ResourceIds.layout.fragment_tv_main_choice

    override fun setListeners() = Unit

    override fun initUI(view: View) {
        // Restored by the system, this has neither the choices nor the listener, which only the
        // feedback form hands over: it goes back to the form, which fetches the choices again.
        if (items.isEmpty()) {
            parentFragmentManager.popBackStack()
            return
        }
        childManager = childFragmentManager
        fragmentTrasition = childManager?.beginTransaction()

        // A new list fragment is built on every initUI call.
        choiceListFragment = TVContactChoiceListFragment(items, onChoiceClickListener)
        fragmentTrasition?.replace(ResourceIds.id.choiceList, choiceListFragment!!)

        fragmentTrasition?.commit()
    }
}
