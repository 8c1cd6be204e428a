/*
 * Binds the item_dialog_season layout: a root ConstraintLayout and one required TextView,
 * seasonText. inflate builds the tree and calls bind, which returns an instance only when
 * seasonText is found beneath the root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemDialogSeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seasonText;

  private ItemDialogSeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seasonText) {
    this.rootView = rootView;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_dialog_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSeasonBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the check and the throw sit inline,
    // and the message gives seasonText's resource name.
    int id = ResourceIds.id.seasonText;
    TextView seasonText = ViewBindings.findChildViewById(rootView, id);
    if (seasonText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a missing seasonText is reported as
    // NullPointerException even when the root is not a ConstraintLayout.
    return new ItemDialogSeasonBinding((ConstraintLayout) rootView, seasonText);
  }
}
