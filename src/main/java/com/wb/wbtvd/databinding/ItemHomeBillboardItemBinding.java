/*
 * Binds a billboard item layout with a ConstraintLayout root to a button, an image and two text
 * views. inflate creates the layout and passes its root to bind, or callers can call bind on a
 * root they already have. bind checks each of the four children in turn and builds the binding
 * only if none is missing. If one is missing, it throws, naming the first absent id.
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

import com.google.android.material.button.MaterialButton;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeBillboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton billboardButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemHomeBillboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton billboardButton, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.billboardButton = billboardButton;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBillboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBillboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent; the manual
    // addView below handles attaching.
    View root = inflater.inflate(ResourceIds.layout.item_home_billboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBillboardItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break leaves it naming the failed view. For example,
    // if subtitle is missing, billboardButton and image were found, id holds
    // ResourceIds.id.subtitle, and title is skipped.
    missingId: {
      id = ResourceIds.id.billboardButton;
      MaterialButton billboardButton = ViewBindings.findChildViewById(rootView, id);
      if (billboardButton == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views are non-null. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ItemHomeBillboardItemBinding((ConstraintLayout) rootView, billboardButton, image,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
