/*
 * Shows the QR scanner fragment full screen with the toolbar hidden, and acts on its callbacks. A
 * scanned URI is passed to MainActivity as a tokenize intent. Close and error just finish this
 * activity. When the permission is denied, it finishes and opens this app's page in the system
 * settings.
 */
package com.wb.wbtvd.domain.qrscanner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.wb.wbtvd.app.AbstractAppCompatActivity
import com.wb.wbtvd.domain.main.MainActivity

class QrScannerActivity : AbstractAppCompatActivity(), QrScannerFragment.Callback {

    override fun initUI() {
        super.initUI()
        hideToolbar()
    }

    override fun setInitialFragment() {
        setInitialFragment(QrScannerFragment.newInstance())
    }

    override fun onClose() {
        finish()
    }

    override fun onGetQrCode(qrCodeUri: Uri) {
        // The open MainActivity (one a task) takes the URI as its new intent; the scanner above it closes.
        startActivity(MainActivity.newTokenizeIntent(this, qrCodeUri))
    }

    override fun onError() {
        finish()
    }

    override fun onPermissionDenied() {
        finish()
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task, apart from the
        // activity that has just finished.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, QrScannerActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
