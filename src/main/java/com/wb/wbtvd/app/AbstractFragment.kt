package com.wb.wbtvd.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the TV fragments: builds the view from its binding or layout, then lets the subclass set
 * up its views and listeners. The hosting activity implements the fragment's Callback.
 */
abstract class AbstractFragment<T> : Fragment() {

    var callback: T? = null
        private set

    abstract fun getMainLayoutResId(): Int

    /** Null inflates getMainLayoutResId() instead. */
    open fun getMainLayoutBinding(): ViewBinding? = null

    /** The binding the view was built from, which the subclasses cast to their own. */
    var _binding: ViewBinding? = null
        private set

    abstract fun initUI(view: View)

    abstract fun setListeners()

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? T
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getMainLayoutBinding()?.also { _binding = it }?.root ?: inflater.inflate(getMainLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        setListeners()
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }
}
