/*
 * Shows download items in an expandable list and handles cancel, delete, resume and
 * license-renewal actions on them. onCreate registers a local broadcast receiver, and
 * onViewCreated attaches a LoadingView, builds the adapter and starts the first load. fetchData
 * merges the stored preference list with DownloadManager's list on an IO thread, then hands the
 * result to the adapter on the main thread. progressListener finds each row's DownloadButton in
 * downloadHelper.viewMap by asset id, and it reloads the list after a successful license renewal.
 * The adapter must exist before any load finishes, because onLoadDownloadList and removeItem both
 * use it.
 */
package com.wb.wbtvd.domain.main.downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources.StringIds
import com.bitmovin.player.api.source.SourceConfig
import com.wb.file_download.DownloadState
import com.wb.player.download.DownloadItem
import com.wb.player.download.DownloadManager
import com.wb.player.download.ProgressListener
import com.wb.player.pref.DownloadPreferences
import com.wb.player.source.SourceProvider
import com.wb.player.view.LoadingDialog
import com.wb.player.view.LoadingView
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentMainDownloadsBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.view.DownloadButton
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class DownloadListFragment : Fragment() {
    private var _binding: FragmentMainDownloadsBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView span, so asynchronous paths check _binding
     * before reaching this getter.
     */
    private val binding get() = _binding!!
    /**
     * Cleared in onDestroyView so a pending load cannot reach a released binding, and disposed for
     * good in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only while a license renewal is running; the listener callbacks dismiss it.
     */
    private var loading: LoadingDialog? = null
    lateinit var loadingView: LoadingView
    lateinit var adapter: DownloadListAdapter
    /**
     * Lazy because requireContext fails before the fragment is attached.
     */
    val downloadHelper by lazy { UiHelper(requireContext()) }

    /**
     * Every callback resolves its view through a safe cast, so an asset with no registered
     * DownloadButton is ignored.
     */
    val progressListener = object : ProgressListener {
        // Passes -1f to setProgress and sets the button back to IDLE.
        override fun onCancel(assetId: Long) {
            (downloadHelper.viewMap[assetId] as? DownloadButton)?.setProgress(-1f)
            (downloadHelper.viewMap[assetId] as? DownloadButton)?.currentState = DownloadButton.AnimState.IDLE
        }

        // An asset id of -1L means renewal failed; on success the list is reloaded so the renewed
        // item's data shows. With no activity attached, nothing happens.
        override fun onDrmUpdated(assetId: Long) {
            val activity = activity
            if (activity != null) {
                if (assetId != -1L) {
                    dismissDialog()
                    Toast.makeText(
                        activity,
                        StringIds.licenseRenewed,
                        Toast.LENGTH_SHORT
                    ).show()
                    loadingView.show()
                    fetchData()
                } else {
                    dismissDialog()
                    Toast.makeText(
                        activity,
                        StringIds.licenseRenewalFailed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Marks the row's button failed, shows the helper's error message and closes any renewal
        // dialog.
        override fun onError(assetId: Long, sourceItem: SourceConfig?) {
            (downloadHelper.viewMap[assetId] as? DownloadButton)?.fail()
            downloadHelper.errorMessage()
            loading?.dismiss()
        }

        override fun onProgress(assetId: Long, sourceItem: SourceConfig, progress: Float) {
            (downloadHelper.viewMap[assetId] as? DownloadButton)?.setProgress(progress)
        }
    }

    /**
     * Skips dismissal once the activity is destroyed.
     */
    private fun dismissDialog() {
        if (activity?.isDestroyed == false) {
            loading?.dismiss()
        }
    }

    /**
     * Runs from fetchData's doFinally, so it fires after both success and error.
     */
    fun onDismissDialog() {
        loadingView.dismiss()
        view?.keepScreenOn = false
    }

    fun updateUi() {
        fetchData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMainDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Any "notifyNewDownload" local broadcast triggers a reload; fetchData ignores it while there
     * is no view.
     */
    private val newDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            fetchData()
        }
    }

    /**
     * The receiver is registered here rather than with the view, so it lives until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(newDownloadReceiver, IntentFilter("notifyNewDownload"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = LoadingView(requireContext()).also {
            it.setThemeBackgroundColor()
            // The lambda given to attach reloads the list.
            it.attach(view as ViewGroup) {
                fetchData()
            }
        }

        // Must run before fetchData, since a finished load writes into the adapter.
        setupExpandableList(view)
        binding.emptyDataDownloadButton.currentState = DownloadButton.AnimState.IDLE
        fetchData()
    }

    private fun setupExpandableList(view: View) {
        val expandableListView = binding.expandableListView
        // The callbacks cover the resume dialog, the forensic license, two license-renewal entry
        // points and the delete or cancel button.
        adapter = DownloadListAdapter(
            expandableListView,
            downloadHelper,
            { assetId, type, index ->
                DialogProvider.showAndHandleResumeDialog(
                    requireActivity(),
                    index,
                    type,
                    assetId,
                    true
                )
            },
            { assetId, type, button ->
                downloadHelper.resolveForensicLicense(
                    requireActivity(),
                    assetId,
                    type,
                    button,
                    progressListener
                )
            },
            {
                renewLicense(it)
            },
            { downloadItem, _ ->
                renewLicense(downloadItem)
            },
            { button, titleId, title ->
                val downloadItem = DownloadManager.getDownloadItem(titleId)

                // A null item falls to the toast branch. A DOWNLOADING item with progress 0.5 does
                // nothing at all; the cancel dialog appears only once progress reaches 1f.
                when (downloadItem?.state) {
                    DownloadState.DOWNLOADING -> {
                        if (downloadItem.progress >= 1f) {
                            downloadHelper.showCancelDialog {
                                DownloadManager.suspend(titleId)
                                removeItem(titleId, title, button)
                            }
                        }
                    }
                    DownloadState.COMPLETE -> {
                        downloadHelper.showDeleteDialog {
                            // On success the row is removed; on failure the button turns FAILED.
                            DownloadManager.deleteItem(
                                titleId,
                                {
                                    removeItem(titleId, title, button)
                                },
                                {
                                    button.currentState = DownloadButton.AnimState.FAILED
                                }
                            )
                        }
                    }
                    else -> {
                        Toast.makeText(
                            requireContext(),
                            StringIds.downloadNotReady,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )

        binding.expandableListView.setAdapter(adapter)
        binding.expandableListView.setNestedScrollingEnabled(false)
        // Returning true consumes the click, so the list does not toggle the group a second time;
        // the chevron turns to -180 when expanded and back to 0 when collapsed.
        binding.expandableListView.setOnGroupClickListener { parent: ExpandableListView, groupView: View, groupPosition: Int, id: Long ->
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
                groupView.findViewById<ImageView>(R.id.groupChevron)?.animate()?.rotation(0f)?.start()
            } else {
                parent.expandGroup(groupPosition)
                groupView.findViewById<ImageView>(R.id.groupChevron)?.animate()?.rotation(-180f)?.start()
            }
            true
        }
    }

    /**
     * The first callback shows a non-cancelable dialog that progressListener later dismisses. The
     * second removes the row and throws if the title or its displayName is null.
     */
    private fun renewLicense(downloadItem: DownloadItem) {
        downloadHelper.renewLicense(
            downloadItem,
            progressListener,
            requireActivity(),
            {
                loading = LoadingDialog(getString(StringIds.renewingLicense)).apply {
                    isCancelable = false
                    show(this@DownloadListFragment.childFragmentManager, "")
                }
            },
            {
                removeItem(it.assetId, it.title!!.displayName!!)
            }
        )
    }

    override fun onDestroyView() {
        // clear rather than dispose, so a recreated view can still add subscriptions.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newDownloadReceiver)
        view?.keepScreenOn = false
        super.onDestroy()
    }

    private fun fetchData() {
        // Reloads can come from the broadcast or a license callback while no view exists.
        if (!isAdded || _binding == null) return
        val preferences = DownloadPreferences.from(requireContext())
        // The boolean only records whether preferences loaded; the map body runs on the IO
        // scheduler.
        Single.just(preferences != null)
            .map {
                val list = mutableListOf<DownloadItem>()

                if (it) {
                    // The stored items come first, then the manager's items.
                    list.addAll(preferences!!.getDownloadList())
                    list.addAll(DownloadManager.getDownloadItemList())
                }

                // Completed items with a DRM-protected license URL and no expiry date get offline
                // content prepared and are written back to preferences, still off the main thread.
                list.forEach {
                    if (it.state == DownloadState.COMPLETE) {
                        it.licenseUrl?.let { licenseUrl ->
                            if (SourceProvider.isDRMprotected(licenseUrl) && it.expireDate == null) {
                                DownloadManager.prepareOfflineContent(it)
                                preferences?.updateItem(it)
                            }
                        }
                    }
                }

                return@map list
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                onDismissDialog()
            }
            .subscribe(
                {
                    onLoadDownloadList(it)
                },
                {
                    // On any failure all downloads are removed through DownloadManager and the
                    // empty state is shown.
                    Timber.e(it, "There was a problem in Download List Fragment in WBTVD")
                    DownloadManager.removeAll()
                    onLoadDownloadList(emptyList())
                }
            )
            .addTo(disposables)
    }

    private fun onLoadDownloadList(downloadList: List<DownloadItem>?) {
        // A null or empty list shows the empty-state view.
        binding.emptyData.visibility = if (downloadList.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Sorted ascending by progress, so an item at 0.3 comes before one at 1.0.
        downloadList?.sortedBy { it.progress }?.let { adapter.addAll(it) }
    }

    internal fun removeItem(
        titleId: Long,
        titleName: String,
        button: DownloadButton? = null,
    ) {
        // The button shows PREPARING once its row is removed.
        button?.currentState = DownloadButton.AnimState.PREPARING
        adapter.removeItemAt(titleId, titleName)
        // With no groups left, the empty state reappears without a reload.
        if (adapter.getGroupCount() == 0) {
            binding.emptyData.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): DownloadListFragment {
            return DownloadListFragment()
        }
    }
}
