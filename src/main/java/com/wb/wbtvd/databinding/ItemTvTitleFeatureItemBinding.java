/*
 * Collects the views of the item_tv_title_feature_item layout into final fields, so a feature row
 * can be filled without repeated searches. The inflate overloads create the tree and call bind.
 * bind looks up seven required descendants by ID in order, treats the inflated root as the root
 * field, and builds the binding. The first lookup that returns null makes bind throw a
 * NullPointerException carrying that view's resource name.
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

public final class ItemTvTitleFeatureItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView assetTag;

  public final TextView displayName;

  public final ImageView mfaLock;

  public final ProgressBar progressBar;

  public final ConstraintLayout root;

  public final TextView runtime;

  public final ImageView thumbnail;

  /**
   * Found under the resource ID thumbnail_layout, so the field name and the ID spelling differ.
   */
  public final ConstraintLayout thumbnailLayout;

  private ItemTvTitleFeatureItemBinding(ConstraintLayout rootView,
      TextView assetTag, TextView displayName, ImageView mfaLock,
      ProgressBar progressBar, ConstraintLayout root, TextView runtime,
      ImageView thumbnail, ConstraintLayout thumbnailLayout) {
    this.rootView = rootView;
    this.assetTag = assetTag;
    this.displayName = displayName;
    this.mfaLock = mfaLock;
    this.progressBar = progressBar;
    this.root = root;
    this.runtime = runtime;
    this.thumbnail = thumbnail;
    this.thumbnailLayout = thumbnailLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTvTitleFeatureItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvTitleFeatureItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new row rather than parent, which bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvTitleFeatureItemBinding bind(View rootView) {
    int id;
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

      // The cast sits between the progressBar and runtime lookups. A root of another type
      // therefore throws ClassCastException before missing runtime, thumbnail or thumbnail_layout
      // views are reported.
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

      // The last lookup; bind reaches the constructor only when it succeeds, so no binding is
      // built with a null view.
      id = ResourceIds.id.thumbnail_layout;
      ConstraintLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      return new ItemTvTitleFeatureItemBinding((ConstraintLayout) rootView, assetTag, displayName,
          mfaLock, progressBar, root, runtime, thumbnail, thumbnailLayout);
    }
    // Reached only by break, where id still holds the ID that returned null, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
