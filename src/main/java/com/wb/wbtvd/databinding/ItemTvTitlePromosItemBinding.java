/*
 * Binds the item_tv_title_promos_item layout, exposing its assetTag, displayName, mfaLock,
 * progressBar, runtime, thumbnail and root views as final typed fields beside the private
 * rootView. Both inflate overloads route into bind, which resolves six child ids in order,
 * assetTag first and thumbnail last, and stops at the first absent one with a NullPointerException
 * carrying that id's resource name. The root field is not looked up by id: it is the same
 * ConstraintLayout object as rootView, so getRoot() and root refer to one view.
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

public final class ItemTvTitlePromosItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetTag;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView mfaLock;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final ImageView thumbnail;

  private ItemTvTitlePromosItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetTag, @NonNull TextView displayName, @NonNull ImageView mfaLock,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root, @NonNull TextView runtime,
      @NonNull ImageView thumbnail) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitlePromosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitlePromosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_promos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitlePromosItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each assignment to id comes right before its lookup, so after a break id names exactly the
    // view that was not found.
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

      // No lookup happens for root, so it can never take the missing-id path; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead.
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

      // rootView and root receive the same cast view.
      return new ItemTvTitlePromosItemBinding((ConstraintLayout) rootView, assetTag, displayName,
          mfaLock, progressBar, root, runtime, thumbnail);
    }
    // Example: if the layout lacks progressBar, the lookups for assetTag, displayName and mfaLock
    // succeed, id is left at progressBar, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
