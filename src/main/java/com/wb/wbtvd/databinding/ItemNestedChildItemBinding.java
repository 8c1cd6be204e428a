/*
 * Holds typed references to the item_nested_child_item layout: a ConstraintLayout root with one
 * TextView and two ImageViews. Compared with the favorites item binding, it has no separate
 * displayName child. The inflate overloads build the view tree and pass its root to bind, which
 * requires all three children before calling the private constructor.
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

public final class ItemNestedChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autosizeDisplayName;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView image;

  private ItemNestedChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autosizeDisplayName, @NonNull ImageView favIcon,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.autosizeDisplayName = autosizeDisplayName;
    this.favIcon = favIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; the parent only shapes its layout params.
    View root = inflater.inflate(ResourceIds.layout.item_nested_child_item, parent, false);
    // addView is called directly on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedChildItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Children are checked in the order autosizeDisplayName, favIcon, image. The first miss breaks
    // out with id still holding that child's id; for example, a missing autosizeDisplayName stops
    // the search before either image view is checked.
    missingId: {
      id = ResourceIds.id.autosizeDisplayName;
      TextView autosizeDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (autosizeDisplayName == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemNestedChildItemBinding((ConstraintLayout) rootView, autosizeDisplayName,
          favIcon, image);
    }
    // The message uses the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
