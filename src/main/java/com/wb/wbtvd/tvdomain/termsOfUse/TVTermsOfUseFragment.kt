/*
 * Shows the terms-of-use screen with accept and decline buttons, saves the choice to
 * TermsPreferences and then reports it to the host through Callback. The view binding is created
 * by getMainLayoutBinding and read back through the binding property, which casts the base class's
 * _binding. That property can only be used once the base has inflated it, as in initUI and
 * setListeners. While a button has focus it scales to 1.1 over 100 ms and takes a light
 * background, and it scales back to 1 when focus leaves.
 */
package com.wb.wbtvd.tvdomain.termsOfUse

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.FragmentTvTermsBinding
import com.wb.wbtvd.preferences.TermsPreferences

class TVTermsOfUseFragment : AbstractFragment<TVTermsOfUseFragment.Callback>() {

    companion object {
        fun newInstance(): TVTermsOfUseFragment = TVTermsOfUseFragment()
    }

    interface Callback {
        fun onAccept()
        fun onDecline()
    }

    /**
     * The cast runs on every read, so reading before inflation, or with a different binding type
     * stored, fails at that read.
     */
    private val binding: FragmentTvTermsBinding
        get() = _binding as FragmentTvTermsBinding

    val disposables = CompositeDisposable()

    override fun getMainLayoutResId() = R.layout.fragment_tv_terms

    override fun getMainLayoutBinding(): ViewBinding {
        return FragmentTvTermsBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initUI(view: View) {
        // Accept starts focused, so a D-pad press accepts without any navigation first.
        binding.accept.requestFocus()
    }

    override fun setListeners() {
        binding.accept.setOnFocusChangeListener { view, hasFocus ->
            view.apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) R.color.light_full else R.color.gold_full
                    )
                )
                val scale = if (hasFocus) 1.1f else 1f
                animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            }

        }
        binding.decline.setOnFocusChangeListener { view, hasFocus ->
            view.apply {
                setBackgroundColor(
                   if(hasFocus) ContextCompat.getColor(requireContext(), R.color.light_full) else android.R.drawable.btn_default
                )
                (view as MaterialButton).setTextColor(ContextCompat.getColor(requireContext(), if(hasFocus) R.color.space_blue_full else R.color.light_full))
                val scale = if (hasFocus) 1.1f else 1f
                animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            }
        }

        binding.accept.setOnClickListener {
            // The flag is saved before the callback runs; if TermsPreferences.from returns null
            // nothing is saved, but the callback still fires.
            TermsPreferences.from(context)?.eulaAccepted = true
            callback?.onAccept()
        }

        binding.decline.setOnClickListener {
            TermsPreferences.from(context)?.eulaAccepted = false
            callback?.onDecline()
        }
    }
}
