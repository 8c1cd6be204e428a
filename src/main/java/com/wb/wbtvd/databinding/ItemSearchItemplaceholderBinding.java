/*
 * Binds the item_search_itemplaceholder layout, a ConstraintLayout root with one required
 * ImageView child named image. inflate inflates the layout and optionally attaches it, then calls
 * bind. bind finds the image by id, wraps the root, and throws a NullPointerException naming the
 * id if the image is missing.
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

public final class ItemSearchItemplaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  private ItemSearchItemplaceholderBinding(ConstraintLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchItemplaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchItemplaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true means parent must be non-null
    // for addView.
    View root = inflater.inflate(ResourceIds.layout.item_search_itemplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchItemplaceholderBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // With a single lookup, the break can only mean that image is missing, so id always names
    // image at the throw.
    missingId: {
      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchItemplaceholderBinding((ConstraintLayout) rootView, image);
    }
    // The resource name of the missing id replaces the raw number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
