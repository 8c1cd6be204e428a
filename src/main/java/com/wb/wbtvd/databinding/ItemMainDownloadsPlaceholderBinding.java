/*
 * Holds typed references to the item_main_downloads_placeholder layout: a ConstraintLayout root
 * with two TextViews, a ProgressBar and an ImageView. The inflate overloads build the tree and
 * hand its root to bind. bind checks the four children in a fixed order and builds the instance
 * only when all of them are present. Otherwise it throws, naming the first missing child.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemMainDownloadsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final ImageView thumbnail;

  private ItemMainDownloadsPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull ProgressBar progressBar, @NonNull TextView runtime,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.progressBar = progressBar;
    this.runtime = runtime;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDownloadsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDownloadsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; the parent, if any, only supplies layout
    // params before the optional addView below.
    View root = inflater.inflate(ResourceIds.layout.item_main_downloads_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDownloadsPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order displayName, progressBar, runtime, thumbnail and stop at the first
    // miss. If both runtime and thumbnail are absent, only runtime is reported, because id still
    // holds its value when the break happens.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.runtime;
      TextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemMainDownloadsPlaceholderBinding((ConstraintLayout) rootView, displayName,
          progressBar, runtime, thumbnail);
    }
    // Reached only through a break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
