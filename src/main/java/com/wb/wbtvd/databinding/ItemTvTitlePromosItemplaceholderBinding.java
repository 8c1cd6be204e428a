/*
 * Wraps the item_tv_title_promos_itemplaceholder layout, a ConstraintLayout root with a
 * displayName text and a thumbnail image. inflate builds the view from that layout and hands it to
 * bind, which finds the two children by id, displayName before thumbnail, and throws a
 * NullPointerException naming the first id it cannot find. The returned object keeps the root for
 * getRoot() and the two children as public final fields.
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

public final class ItemTvTitlePromosItemplaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView thumbnail;

  private ItemTvTitlePromosItemplaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitlePromosItemplaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root view is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitlePromosItemplaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the addView below is the only place the view
    // joins parent.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_promos_itemplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitlePromosItemplaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block returns on success; leaving it through a break means a lookup failed.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails with ClassCastException.
      return new ItemTvTitlePromosItemplaceholderBinding((ConstraintLayout) rootView, displayName,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
