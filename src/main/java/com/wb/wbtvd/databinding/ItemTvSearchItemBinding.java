/*
 * Binds a ConstraintLayout-rooted layout holding two TextViews and two ImageViews, all required.
 * bind looks up autosizeDisplayName, displayName, favIcon and image in that order inside a labeled
 * block. The first null result exits the block and the code after it throws with that id's
 * resource name; only when all four are found does it cast the root and return the holder.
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

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate view from displayName, with its own id; both are looked up and both must exist.
   */
  @NonNull
  public final TextView autosizeDisplayName;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView image;

  private ItemTvSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autosizeDisplayName, @NonNull TextView displayName,
      @NonNull ImageView favIcon, @NonNull ImageView image) {
    this.rootView = rootView;
    this.autosizeDisplayName = autosizeDisplayName;
    this.displayName = displayName;
    this.favIcon = favIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_tv_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSearchItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // For example, with the first two found and favIcon absent, id holds the favIcon id at the
    // break, so image is never looked up and the message names favIcon.
    missingId: {
      id = ResourceIds.id.autosizeDisplayName;
      TextView autosizeDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (autosizeDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.favIcon;
      ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast here fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemTvSearchItemBinding((ConstraintLayout) rootView, autosizeDisplayName,
          displayName, favIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
