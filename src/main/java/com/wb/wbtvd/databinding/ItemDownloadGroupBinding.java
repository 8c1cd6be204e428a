/*
 * Binds the item_download_group layout: its root ConstraintLayout, exposed both through getRoot
 * and as container, and two required children, an ImageView and a TextView. inflate builds the
 * tree and hands it to bind. bind casts the root, looks up both children and builds the instance
 * only when both exist.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemDownloadGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view; bind makes no lookup for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView groupChevron;

  @NonNull
  public final TextView groupTitle;

  private ItemDownloadGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView groupChevron,
      @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.container = container;
    this.groupChevron = groupChevron;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_download_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadGroupBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when both children are present, before a missing child could be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if groupChevron is found and groupTitle is not, id ends as
    // ResourceIds.id.groupTitle and the message names it; if groupChevron is missing, groupTitle
    // is never searched.
    missingId: {
      id = ResourceIds.id.groupChevron;
      ImageView groupChevron = ViewBindings.findChildViewById(rootView, id);
      if (groupChevron == null) {
        break missingId;
      }

      id = ResourceIds.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      return new ItemDownloadGroupBinding((ConstraintLayout) rootView, container, groupChevron,
          groupTitle);
    }
    // The numeric id left by the break is turned into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
