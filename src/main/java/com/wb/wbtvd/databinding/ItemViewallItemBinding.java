/*
 * Wraps one inflated list-item layout and exposes its two text views and two image views as typed
 * fields, so callers need no repeated ID lookups. Both inflate overloads end in bind, which checks
 * that every required child is present before building the object. The private constructor only
 * stores what bind found, so each instance holds non-null references tied to a single view tree.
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

public final class ItemViewallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autosizeDisplayName;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView image;

  private ItemViewallItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemViewallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached: parent only supplies layout parameters for it, and it
    // is attached separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(ResourceIds.layout.item_viewall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewallItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still holds the ID of the first
    // missing view. For example, if displayName is absent, the exception names displayName, and
    // favIcon and image are never looked up.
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

      return new ItemViewallItemBinding((ConstraintLayout) rootView, autosizeDisplayName,
          displayName, favIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
