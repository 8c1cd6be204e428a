package com.wb.wbtvd.domain.title

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.wb.wbtvd.R

/**
 * A placeholder fragment containing a simple view.
 */
class PlaceholderFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view itself; passing the
        // container still applies its layout params.
        return inflater.inflate(R.layout.fragment_title_placeholder, container, false)
    }

    companion object {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private const val ArgSectionNumber = "section_number"

        /***
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int): PlaceholderFragment {
            // Values go in the arguments bundle so they survive the fragment being recreated.
            return PlaceholderFragment().apply {
                arguments = Bundle().apply {
                    putInt(ArgSectionNumber, sectionNumber)
                }
            }
        }
    }
}
