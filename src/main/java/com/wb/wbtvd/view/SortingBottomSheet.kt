/*
 * Shows a bottom sheet of sort options whose rows are the TextViews directly inside
 * sheetContainer. A caller builds it with newInstance, registers a Callback with addListener and
 * optionally a dismiss action with setOnDismiss, then calls show. onViewCreated reads the location
 * and selection arguments to hide one group of rows and check the selected row. Tapping a row logs
 * it, hands the view to the Callback and dismisses the sheet, which then runs the dismiss action.
 */
package com.wb.wbtvd.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.forEach
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wb.player.extensions.isTelevision
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.SortingBottomSheetDialogBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class SortingBottomSheet : BottomSheetDialogFragment() {

    companion object {

        private const val selectedPosKey = "row_selected"
        private const val sheetLocKey = "sheet_location"

        /**
         * With no arguments, no location matches in onViewCreated, so no group is hidden and no
         * row is checked.
         */
        fun newInstance() = SortingBottomSheet()

        /**
         * The same index means different rows per location: 1 checks sortByDateAsc for "view_all"
         * but sortByDateDesc for "search".
         */
        fun newInstance(currentSelection: Int, sheetLocation: String): SortingBottomSheet {
            val sheet = SortingBottomSheet()
            val args = Bundle()

            args.putInt(selectedPosKey, currentSelection)
            args.putString(sheetLocKey, sheetLocation)
            sheet.arguments = args
            return sheet
        }
    }

    private var _binding: SortingBottomSheetDialogBinding? = null

    private var dismissing: (() -> Unit)? = null
    private var listener: Callback? = null
    private var selectedPos = 0
    private val uiDisposables = CompositeDisposable()

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    interface Callback {
        fun handleSortWith(view: View)
    }

    /**
     * Requests focus first so the selected row holds focus, then sets the check drawable in the
     * right-hand slot at its intrinsic size.
     */
    private fun setCheckDrawable(view: TextView) {
        view.requestFocus()
        view.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                requireActivity(),
                ResourceIds.drawable.ic_check
            ),
            null
        )
    }

    fun addListener(sortingListener: Callback) {
        listener = sortingListener
    }

    override fun getTheme(): Int {
        return ResourceIds.style.MaterialBottomSheetStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            theme
        ).apply {
            // Opens fully expanded instead of at the peek height.
            behavior.apply {
                setState(BottomSheetBehavior.STATE_EXPANDED)
                this@SortingBottomSheet.context?.apply {
                    // Only non-television devices reach setMaxWidth. Resources.getSystem() gives
                    // whole-display metrics, not this window's size.
                    if (!this.isTelevision()) {
                        setMaxWidth(Resources.getSystem().displayMetrics.widthPixels)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SortingBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        )
        // forEach walks only direct children, so only TextViews placed straight in sheetContainer
        // get a click handler.
        binding.sheetContainer.forEach { view ->

            if (view is TextView) {
                view.apply {
                    setOnClickListener {
                        Timber.d(
                            "Sorting with ${this.text} in ${arguments?.getString(
                                sheetLocKey
                            )}"
                        )
                        listener?.handleSortWith(this)
                        // dismissAllowingStateLoss still closes the sheet if the host's state was
                        // already saved, where dismiss would throw.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        uiDisposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs the setOnDismiss action after any dismissal, including a back press or outside touch,
     * where no Callback is called.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissing?.invoke()
    }

    /**
     * Saves selectedPos under the selection key; onViewCreated reads the selection only from
     * arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(selectedPosKey, selectedPos)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        // An unknown or missing location, or an index with no case, leaves every row unchecked.
        when (arguments?.getString(sheetLocKey)) {
            "view_all", "brand_titles" -> {
                // Here 0 to 3 map to date descending, date ascending, title ascending and title
                // descending.
                binding.relevanceSortGroup.visibility = View.GONE
                when (arguments?.getInt(selectedPosKey)) {
                    0 -> {
                        setCheckDrawable(binding.sortByDateDesc)
                    }

                    1 -> {
                        setCheckDrawable(binding.sortByDateAsc)
                    }

                    2 -> {
                        setCheckDrawable(binding.sortByTitleAsc)
                    }
                    3 -> {
                        setCheckDrawable(binding.sortByTitleDesc)
                    }
                }
            }

            "search" -> {
                // Search hides no group; 0 is relevance, and the title orders are reversed from
                // view_all: 3 is descending, 4 ascending.
                when (arguments?.getInt(selectedPosKey)) {
                    0 -> {
                        setCheckDrawable(binding.sortByRelevance)
                    }
                    1 -> {
                        setCheckDrawable(binding.sortByDateDesc)
                    }
                    2 -> {
                        setCheckDrawable(binding.sortByDateAsc)
                    }
                    3 -> {
                        setCheckDrawable(binding.sortByTitleDesc)
                    }
                    4 -> {
                        setCheckDrawable(binding.sortByTitleAsc)
                    }
                }
            }

            "favorites" -> {
                // Favorites keeps relevance and the two title orders, with 1 descending and 2
                // ascending.
                binding.searchSortGroup.visibility = View.GONE
                when (arguments?.getInt(selectedPosKey)) {
                    0 -> {
                        setCheckDrawable(binding.sortByRelevance)
                    }
                    1 -> {
                        setCheckDrawable(binding.sortByTitleDesc)
                    }
                    2 -> {
                        setCheckDrawable(binding.sortByTitleAsc)
                    }
                }
            }
        }
    }


    fun setOnDismiss(dismissing: () -> Unit) {
        this.dismissing = dismissing
    }

    /**
     * Uses the fixed tag "bottom_sheet" for the fragment transaction.
     */
    fun show(supportFragmentManager: FragmentManager) {
        this.show(supportFragmentManager, "bottom_sheet")
    }
}
