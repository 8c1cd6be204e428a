/*
 * Turns the outcomes of a record-audio permission check into actions for the fragment's voice
 * search: ask the system for the permission, show a settings dialog, or start listening. Each
 * request uses the fragment's REQUEST_RECORD_AUDIO code, so the answer reaches the fragment's
 * activity with that code.
 */
package com.wb.wbtvd.tvdomain.search

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.resources.StringIds
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentTvSearchBinding
import com.wb.wbtvd.utils.PermissionManager

class PermissionRequestListener(
    private val fragment: TVSearchMainFragment, private val binding: FragmentTvSearchBinding
) : PermissionManager.PermissionAskListener {

    override fun onNeedPermission() {
        ActivityCompat.requestPermissions(
            fragment.requireActivity(),
            arrayOf(Manifest.permission.RECORD_AUDIO),
            fragment.REQUEST_RECORD_AUDIO
        )
    }

    /**
     * A previous denial gets the same request as a first ask, with no explanation shown in
     * between.
     */
    override fun onPermissionPreviouslyDenied() {
        ActivityCompat.requestPermissions(
            fragment.requireActivity(),
            arrayOf(Manifest.permission.RECORD_AUDIO),
            fragment.REQUEST_RECORD_AUDIO
        )
    }

    override fun onPermissionPreviouslyDeniedWithNeverAskAgain() {
        fragment.dialogForSettings(
            fragment.getString(StringIds.permissionSettingsTitle),
            fragment.getString(StringIds.permissionSettingsMessage)
        )
    }

    override fun onPermissionGranted() {
        binding.voiceSearch.setColorFilter(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.red
            )
        )
        // If speechRecognizer is null, the button still turns red but nothing listens.
        fragment.speechRecognizer?.startListening(fragment.speechRecognizerIntent)
    }
}
