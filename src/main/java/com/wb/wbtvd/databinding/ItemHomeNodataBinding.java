/*
 * Gives typed access to an inflated item_home_nodata layout whose ConstraintLayout root contains
 * one ImageView, noContentImageView. Both inflate overloads end in bind, which throws naming that
 * id if the image is absent.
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
 * Binding for item_home_nodata, written from what its callers read.
 */
public final class ItemHomeNodataBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast in bind and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView noContentImageView;

  private ItemHomeNodataBinding(ConstraintLayout rootView, ImageView noContentImageView) {
    this.rootView = rootView;
    this.noContentImageView = noContentImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHomeNodataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeNodataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attachment goes through addView
    // and requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_home_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeNodataBinding bind(View rootView) {
    int id;
    missingId: {
      // The only lookup, so finding this view is the sole condition for bind to return a binding.
      id = ResourceIds.id.noContentImageView;
      ImageView noContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (noContentImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeNodataBinding((ConstraintLayout) rootView, noContentImageView);
    }
    // A missing image leaves id at ResourceIds.id.noContentImageView, whose full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
