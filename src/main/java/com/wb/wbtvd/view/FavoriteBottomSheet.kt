/*
 * Bottom-sheet dialog with one favorite action and a close action. The constructor inflates the
 * binding, sets it as content, labels the action as add or remove by isFavorite, and wires both
 * buttons. Tapping the action passes assetId and the unchanged isFavorite to the Callback, which
 * decides what to do, and then dismisses the dialog.
 */
package com.wb.wbtvd.view

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import app.resources.StringIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.BottomSheetDialogBinding

class FavoriteBottomSheet(
    context: Context,
    assetId: Long,
    isFavorite: Boolean,
    listener: Callback
) : BottomSheetDialog(context, ResourceIds.style.MaterialBottomSheetStyle) {

    private var _binding: BottomSheetDialogBinding? = BottomSheetDialogBinding.inflate(layoutInflater)
    /**
     * Non-null accessor that throws once setOnCancelListener has cleared _binding.
     */
    private val binding get() = _binding!!

    init {
        setContentView(binding.root)
        setFavoritesTextOption(isFavorite)
        setButtonListeners(assetId, isFavorite, listener)

        val sheetBehavior = behavior
        // Sets the sheet's maximum width to the full display width in pixels, taken from the
        // system metrics rather than from this dialog's context.
        sheetBehavior.setMaxWidth(Resources.getSystem().displayMetrics.widthPixels)
    }

    private fun setButtonListeners(
        assetId: Long,
        isFavorite: Boolean,
        favoriteListener: Callback
    ) {
        binding.favoriteActionSheet.setOnClickListener {
            favoriteListener.onFavoriteAction(assetId, isFavorite)
            dismiss()
        }

        binding.closeActionSheet.setOnClickListener { dismiss() }
    }

    private fun setFavoritesTextOption(isFavorite: Boolean){
        binding.favoriteActionSheet.text = context.getString(
            if (isFavorite) StringIds.removeFromFavorites else StringIds.addToFavorites
        )
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
        _binding = null
    }

    interface Callback {
        fun onFavoriteAction(assetId: Long, isFavorite: Boolean)
    }
}
