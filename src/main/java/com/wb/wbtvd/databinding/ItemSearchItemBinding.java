/*
 * Binds the item_search_item layout: a ConstraintLayout root with two TextViews,
 * autosizeDisplayName and displayName, and two ImageViews, favIcon and image. inflate inflates the
 * layout and passes the root to bind. bind requires all four children, looks them up by id in a
 * fixed order, and throws a NullPointerException naming the first missing one, so callers get
 * either a complete binding or an exception.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView autosizeDisplayName;

  public final TextView displayName;

  public final ImageView favIcon;

  public final ImageView image;

  private ItemSearchItemBinding(ConstraintLayout rootView, TextView autosizeDisplayName,
      TextView displayName, ImageView favIcon, ImageView image) {
    this.rootView = rootView;
    this.autosizeDisplayName = autosizeDisplayName;
    this.displayName = displayName;
    this.favIcon = favIcon;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent provides layout params. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(ResourceIds.layout.item_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchItemBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Lookups run autosizeDisplayName, displayName, favIcon, image, each setting id first. If, for
    // example, the two TextViews are found but favIcon is not, id holds ResourceIds.id.favIcon,
    // image is never looked up, and favIcon is the view reported.
    missingId: {
      id = ResourceIds.id.autosizeDisplayName;
      // Both text views are required, even though a layout might show only one at a time. Omitting
      // either id from the layout makes bind throw.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchItemBinding((ConstraintLayout) rootView, autosizeDisplayName,
          displayName, favIcon, image);
    }
    // getResourceName converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
