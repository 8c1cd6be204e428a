/*
 * Binds the four TextViews of ResourceIds.layout.continue_watching_bottom_sheet_dialog, whose root
 * must be a LinearLayout. Both inflate overloads create the tree and pass it to bind. bind looks
 * up each child by ID in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. On success every public field holds a non-null view, and
 * getRoot() returns the root that was passed in.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ContinueWatchingBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView removeActionSheet;

  @NonNull
  public final TextView resumefrom;

  @NonNull
  public final TextView showTitleActionSheet;

  @NonNull
  public final TextView watchFromBeginning;

  /**
   * Private: only bind calls it, after checking each view for null.
   */
  private ContinueWatchingBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView removeActionSheet, @NonNull TextView resumefrom,
      @NonNull TextView showTitleActionSheet, @NonNull TextView watchFromBeginning) {
    this.rootView = rootView;
    this.removeActionSheet = removeActionSheet;
    this.resumefrom = resumefrom;
    this.showTitleActionSheet = showTitleActionSheet;
    this.watchFromBeginning = watchFromBeginning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueWatchingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueWatchingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(ResourceIds.layout.continue_watching_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueWatchingBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order removeActionSheet, resumefrom, showTitleActionSheet,
    // watchFromBeginning. If resumefrom is absent, the exception names resumefrom even when a
    // later view is also missing.
    missingId: {
      id = ResourceIds.id.removeActionSheet;
      TextView removeActionSheet = ViewBindings.findChildViewById(rootView, id);
      if (removeActionSheet == null) {
        break missingId;
      }

      id = ResourceIds.id.resumefrom;
      TextView resumefrom = ViewBindings.findChildViewById(rootView, id);
      if (resumefrom == null) {
        break missingId;
      }

      id = ResourceIds.id.showTitleActionSheet;
      TextView showTitleActionSheet = ViewBindings.findChildViewById(rootView, id);
      if (showTitleActionSheet == null) {
        break missingId;
      }

      id = ResourceIds.id.watchFromBeginning;
      TextView watchFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (watchFromBeginning == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and it runs only
      // after all four lookups have passed.
      return new ContinueWatchingBottomSheetDialogBinding((LinearLayout) rootView, removeActionSheet,
          resumefrom, showTitleActionSheet, watchFromBeginning);
    }
    // id still holds the ID whose lookup returned null, because the break leaves the block before
    // any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
