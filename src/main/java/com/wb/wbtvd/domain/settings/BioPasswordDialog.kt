/*
 * Shows a password prompt that cannot be cancelled and reports the result through two callbacks
 * the caller sets before showing it. The first button sends the field's text to onPassword and the
 * second calls onCancel. Either button then dismisses the dialog. Both callbacks default to
 * no-ops.
 */
package com.wb.wbtvd.domain.settings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wb.wbtvd.databinding.DialogSettingsBioBinding

class BioPasswordDialog : DialogFragment() {
  var onCancel : () -> Unit = { }
  var onPassword : (String) -> Unit = { }

  override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog {
    val context = activity ?: throw IllegalStateException("Activity cannot be null")

    // Back presses and outside touches do nothing, so only the two buttons close the dialog.
    isCancelable = false

    val binding : DialogSettingsBioBinding = DialogSettingsBioBinding.inflate(layoutInflater)
    val builder : AlertDialog.Builder = AlertDialog.Builder(context)

    binding.firstButton.setOnClickListener {
              onPassword(binding.password.editableText.toString())
              dismissAllowingStateLoss()
            }

    binding.secondButton.setOnClickListener {
              onCancel()
              dismissAllowingStateLoss()
            }

    val dialog : AlertDialog = builder.create()
    // Clears the window's default background so only the inflated layout is drawn.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setView(binding.root)

    return dialog
  }
}
