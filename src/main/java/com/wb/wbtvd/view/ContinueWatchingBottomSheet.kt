/*
 * Shows a bottom sheet offering four actions on one watch-list item: show the title, watch from
 * the beginning, resume, or remove. Callers build it with newInstance, which puts the up-next flag
 * in the arguments, then call set() with the item and a progress in seconds, addListener, and
 * show. onCreateView binds each action to forward the stored item to the listener and close the
 * sheet. onViewCreated then writes the resume time into the resume label and hides that option
 * when there is no progress. set() must run before any action is tapped, because the item field is
 * lateinit and reading it unset throws.
 */
package com.wb.wbtvd.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import app.resources.StringIds

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.R

class ContinueWatchingBottomSheet : BottomSheetDialogFragment() {

    interface Callback{
        fun onShowTitleAction(watchListDetail: WatchListDetailFull)
        fun onWatchFromBeginningAction(watchListDetail: WatchListDetailFull)
        fun onResumeFromAction(watchListDetail: WatchListDetailFull)
        fun onRemove(watchListDetail: WatchListDetailFull)
    }

    /**
     * Stays null until addListener is called; with no listener, a tap only dismisses the sheet.
     */
    private var listener: Callback? = null

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    fun addListener(showTitleListener: Callback) {
        listener = showTitleListener
    }

    private lateinit var watchListDetail: WatchListDetailFull
    /**
     * Seconds into the item; zero or less hides the resume option in onViewCreated.
     */
    private var progress: Int = 0
    override fun getTheme(): Int {
        return R.style.MaterialBottomSheetStyle
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens fully expanded, and its maximum width is the whole display's width,
        // taken from the system display metrics rather than from the fragment's context.
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout>? = dialog.behavior
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.setMaxWidth(Resources.getSystem().displayMetrics.widthPixels)
            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.continue_watching_bottom_sheet_dialog, container, false)
        val showTitleView = view.findViewById<TextView>(R.id.showTitleActionSheet)!!
        val watchFromBeginningView = view.findViewById<TextView>(R.id.watchFromBeginning)!!
        val resumeFromView = view.findViewById<TextView>(R.id.resumefrom)!!
        val removeView = view.findViewById<TextView>(R.id.removeActionSheet)!!

        // Each of the four handlers passes the item stored by set() and then dismisses the sheet,
        // so the listener runs while the sheet is still showing.
        showTitleView.setOnClickListener {
            listener?.onShowTitleAction(watchListDetail)
            dismiss()
        }

        watchFromBeginningView.setOnClickListener {
            listener?.onWatchFromBeginningAction(watchListDetail)
            dismiss()
        }

        resumeFromView.setOnClickListener {
            listener?.onResumeFromAction(watchListDetail)
            dismiss()
        }

        removeView.setOnClickListener {
            listener?.onRemove(watchListDetail)
            dismiss()
        }

        // For an up-next item only the restart option stays, with its own label; onViewCreated
        // never makes the resume view visible again, so this hiding stands.
        if(arguments?.getBoolean(IS_UP_NEXT)==true) {
            //only show 'watch from beginning'
            resumeFromView.visibility =View.GONE
            watchFromBeginningView.setText(
                StringIds.watchFromBeginningUpNext)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        // The local name shadows the field, so the check below uses this.progress. For example,
        // 3725 seconds gives 3725/3600 = 1, 125/60 = 2 and 3725 % 60 = 5, which prints "01:02:05".
        val progress = String.format(
            "%02d:%02d:%02d",
            progress / 3600,
            progress % 3600 / 60,
            progress % 60
        )

        val resumeFromView = view.findViewById<TextView>(R.id.resumefrom)!!
        // The formatted time is substituted into the resumeFromTime string resource.
        resumeFromView.text = requireContext().getString(StringIds.resumeFromTime, progress)

        if(this.progress<=0) {
            resumeFromView.visibility = View.GONE
        }
    }

    /**
     * Stores the item and the progress for the views built later; call it before show().
     */
    fun set(watchListDetail: WatchListDetailFull, progress: Int, context : Context) {
        this.watchListDetail = watchListDetail
        this.progress = progress
    }

    /**
     * Uses a fixed tag, so every sheet shown this way shares the tag "bottom_sheet".
     */
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager, "bottom_sheet")
    }

    companion object {
        const val IS_UP_NEXT = "up_next_item"

        /**
         * The up-next flag goes into the arguments bundle; the item and progress do not, and are
         * set separately with set().
         */
        fun newInstance(isUpNext:Boolean): ContinueWatchingBottomSheet {
            val instance = ContinueWatchingBottomSheet()
            val bundle = Bundle()
            bundle.putBoolean(IS_UP_NEXT ,isUpNext)
            instance.arguments = bundle
            return instance
        }
    }
}
