/*
 * Gives typed access to the views of the bottom_sheet_dialog layout, a LinearLayout holding two
 * TextViews for a close action and a favorite action. inflate builds the tree and calls bind,
 * which finds both views by id and passes them with the root to the private constructor. If either
 * view is missing, bind throws a NullPointerException naming its id.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeActionSheet;

  @NonNull
  public final TextView favoriteActionSheet;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeActionSheet, @NonNull TextView favoriteActionSheet) {
    this.rootView = rootView;
    this.closeActionSheet = closeActionSheet;
    this.favoriteActionSheet = favoriteActionSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; when attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // closeActionSheet is checked first, so when both views are missing only its id is reported.
    missingId: {
      id = ResourceIds.id.closeActionSheet;
      TextView closeActionSheet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeActionSheet == null) {
        break missingId;
      }

      id = ResourceIds.id.favoriteActionSheet;
      TextView favoriteActionSheet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteActionSheet == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; casting the root throws ClassCastException if it
      // is not a LinearLayout.
      return new BottomSheetDialogBinding((LinearLayout) rootView, closeActionSheet,
          favoriteActionSheet);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
