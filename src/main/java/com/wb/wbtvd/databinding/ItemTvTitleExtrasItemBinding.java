/*
 * Exposes the views of the item_tv_title_extras_item layout as final fields for code that fills an
 * extras row. The inflate overloads create the tree and pass it to bind. bind looks up six
 * required descendants by ID in order, reuses the root as the root field, and builds the binding.
 * The first absent view makes bind throw a NullPointerException carrying that view's resource
 * name.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvTitleExtrasItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView assetTag;

  public final TextView displayName;

  public final ImageView mfaLock;

  public final ProgressBar progressBar;

  /**
   * Refers to the inflated root itself, the same object getRoot returns.
   */
  public final ConstraintLayout root;

  public final TextView runtime;

  public final ImageView thumbnail;

  private ItemTvTitleExtrasItemBinding(ConstraintLayout rootView,
      TextView assetTag, TextView displayName, ImageView mfaLock,
      ProgressBar progressBar, ConstraintLayout root, TextView runtime,
      ImageView thumbnail) {
    this.rootView = rootView;
    this.assetTag = assetTag;
    this.displayName = displayName;
    this.mfaLock = mfaLock;
    this.progressBar = progressBar;
    this.root = root;
    this.runtime = runtime;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTvTitleExtrasItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvTitleExtrasItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so that inflate returns the new row, not parent. Attaching is
    // then done by addView, only when requested.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_extras_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvTitleExtrasItemBinding bind(View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing ID behind. For
    // example, if assetTag is present but displayName is not, id ends as
    // ResourceIds.id.displayName.
    missingId: {
      id = ResourceIds.id.assetTag;
      TextView assetTag = ViewBindings.findChildViewById(rootView, id);
      if (assetTag == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.mfaLock;
      ImageView mfaLock = ViewBindings.findChildViewById(rootView, id);
      if (mfaLock == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast falls after progressBar and before runtime, so a wrong root type surfaces as
      // ClassCastException before a missing runtime or thumbnail is reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ItemTvTitleExtrasItemBinding((ConstraintLayout) rootView, assetTag, displayName,
          mfaLock, progressBar, root, runtime, thumbnail);
    }
    // Reached only through a break, so the message names a view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
