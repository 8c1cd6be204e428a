/*
 * Shows a back-camera preview that decodes QR codes and passes activation links to the host
 * through Callback. initUI builds and configures the CodeScanner. It then either starts the
 * preview or launches the camera permission request, whose result handler starts the preview or
 * shows dialogs that route to the host. Decoded text goes through the decode callback on the UI
 * thread and is either rejected with a retry dialog or parsed into a Uri for onGetQrCode.
 * codeScanner is set only in initUI, so the permission handler, onPause and the click listener all
 * depend on initUI having run first.
 */
package com.wb.wbtvd.domain.qrscanner

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.domain.main.applink.AppLinkNavigator
import app.resources.StringIds

class QrScannerFragment : AbstractFragment<QrScannerFragment.Callback>() {

    /**
     * Assigned in initUI. Reading it earlier, for example in a permission result or onPause,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var codeScanner: CodeScanner

    /**
     * Registered during property initialization, which the Activity Result API needs to happen
     * before the fragment is started. The result picks one of three branches: start the preview,
     * offer to ask again, or report a lasting denial.
     */
    private val cameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            codeScanner.startPreview()
        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
            MessageDialog.Builder(requireContext())
                .message(StringIds.permissionRationaleMessage)
                .setLeftText(StringIds.permissionRationaleAllow)
                .setRightText(StringIds.permissionRationaleCancel)
                .build()
                .setLeftAction { requestPermission() }
                .setRightAction { callback?.onClose() }
                .show(childFragmentManager, "")
        } else {
            MessageDialog.Builder(requireContext())
                .message(StringIds.permissionDeniedMessage)
                .setLeftText(StringIds.permissionDeniedConfirm)
                .setRightText(StringIds.permissionDeniedCancel)
                .build()
                .setLeftAction { callback?.onPermissionDenied() }
                .setRightAction { callback?.onClose() }
                .show(childFragmentManager, "")
        }
    }

    private fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    override fun getMainLayoutResId(): Int = R.layout.fragment_qr_scanner

    override fun initUI(mainView: View) {
        val scannerView = mainView.findViewById<CodeScannerView>(R.id.codeScannerView)

        codeScanner = CodeScanner(requireContext(), scannerView)

        codeScanner.camera = com.budiyev.android.codescanner.CodeScanner.CAMERA_BACK
        codeScanner.formats = listOf(BarcodeFormat.QR_CODE)
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        // In SINGLE mode the preview stops after one decode, so the retry button and the view tap
        // call startPreview again.
        codeScanner.scanMode = com.budiyev.android.codescanner.ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = false

        // Обработчик успешного сканирования
        codeScanner.decodeCallback = DecodeCallback { result ->
            requireActivity().runOnUiThread {
                val text = result.text

                // This is only a substring test, so any text containing the activate path anywhere
                // passes, whatever its scheme or host.
                if (!text.contains(AppLinkNavigator.Path.ACTIVATE.path)) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(StringIds.invalidQrCodeTitle)
                        .setMessage(StringIds.invalidQrCodeMessage)
                        .setPositiveButton(StringIds.invalidQrCodeRetry) { _, _ ->
                            codeScanner.startPreview()
                        }
                        .show()

                    // Leaves the lambda so rejected text never reaches onGetQrCode.
                    return@runOnUiThread
                }

                val uri = Uri.parse(result.text)
                callback?.onGetQrCode(uri)
            }
        }

        // Обработчик ошибок
        codeScanner.errorCallback = ErrorCallback { error ->
            requireActivity().runOnUiThread {
                Toast.makeText(requireContext(),
                    "Camera initialization error: ${error.message}",
                    Toast.LENGTH_SHORT).show()
                // Runs on the main looper after the toast is queued; if callback is null when the
                // delay ends, nothing is called.
                Handler(Looper.getMainLooper()).postDelayed({
                    callback?.onError()
                }, 500) // задержка 500 мс
            }
        }

        // If permission is missing, the preview starts later in the cameraPermission result
        // handler instead of here.
        if (checkPermission(android.Manifest.permission.CAMERA)) {
            codeScanner.startPreview()
        }
        else {
            requestPermission()
        }
    }

    override fun onPause() {
        // Frees the camera; afterwards the preview resumes only through a startPreview call, such
        // as the tap listener.
        codeScanner.releaseResources()
        super.onPause()
    }

    /**
     * Also used by the rationale dialog's allow action to ask again.
     */
    fun requestPermission(): Unit = cameraPermission.launch(android.Manifest.permission.CAMERA)

    override fun setListeners() {
        // Searches the activity's view hierarchy, not mainView; the !! throws if no view with this
        // id is found there.
        val scannerView = requireActivity().findViewById<CodeScannerView>(R.id.codeScannerView)!!
        scannerView.setOnClickListener {
            codeScanner.startPreview()
        }
    }

    interface Callback {
        fun onClose()
        fun onGetQrCode(qrCodeUri: Uri)
        fun onPermissionDenied()
        fun onError()
    }

    companion object {
        fun newInstance(): Fragment = QrScannerFragment()
    }
}
