/*
 * Gives typed access to an inflated item_home_other_appsection layout whose ConstraintLayout root
 * contains a single ImageView named image. The inflate overloads call bind, which throws with that
 * id's name if the image cannot be found.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for item_home_other_appsection, written from what its callers read.
 */
public final class ItemHomeOtherAppsectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ImageView image;

  private ItemHomeOtherAppsectionBinding(ConstraintLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHomeOtherAppsectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeOtherAppsectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; addView attaches it only on
    // request and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(ResourceIds.layout.item_home_other_appsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeOtherAppsectionBinding bind(View rootView) {
    int id;
    missingId: {
      // A single lookup, so any break here means image was missing and id still holds
      // ResourceIds.id.image.
      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when image was found; the root must be a ConstraintLayout or the cast throws.
      return new ItemHomeOtherAppsectionBinding((ConstraintLayout) rootView, image);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
