/*
 * Binds a billboard app-section layout with a ConstraintLayout root to its button, image and title
 * views. inflate builds the layout and forwards its root to bind. bind searches for the three
 * children in order and constructs the binding only when all are present. Otherwise it throws with
 * the name of the first id not found.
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

public final class ItemHomeBillboardAppsectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton billboardButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after confirming every child exists.
   */
  private ItemHomeBillboardAppsectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton billboardButton, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.billboardButton = billboardButton;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBillboardAppsectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBillboardAppsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the returned View as the layout
    // root, which bind needs.
    View root = inflater.inflate(ResourceIds.layout.item_home_billboard_appsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBillboardAppsectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves id at the missing view. For example, if
    // image is absent, id holds ResourceIds.id.image and title is never searched.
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

      id = ResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemHomeBillboardAppsectionBinding((ConstraintLayout) rootView, billboardButton,
          image, title);
    }
    // Looks up the resource name of the id that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
