/*
 * Binds a brand item layout, whose root is a ConstraintLayout, to its image and title. inflate
 * creates the layout and forwards its root to bind. bind finds both children, then passes the root
 * twice to the constructor. As a result, getRoot and the public rootView field return the same
 * object. A missing child makes bind throw, naming the first absent id.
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

public final class ItemHomeBrandItemBinding implements ViewBinding {
  /**
   * Holds the layout root returned by getRoot; bind stores the same object in the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandTitle;

  /**
   * Public access to the root layout; it is the same object as rootLayout, not a child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemHomeBrandItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView brandImage, @NonNull TextView brandTitle,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.brandImage = brandImage;
    this.brandTitle = brandTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomeBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root itself; the parent, if any, supplies
    // layout params.
    View root = inflater.inflate(ResourceIds.layout.item_home_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBrandItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the name of the first missing view. For
    // example, if brandImage is absent, id holds ResourceIds.id.brandImage and brandTitle is not
    // searched.
    missingId: {
      id = ResourceIds.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = ResourceIds.id.brandTitle;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and it throws ClassCastException if
      // it is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemHomeBrandItemBinding((ConstraintLayout) rootView, brandImage, brandTitle,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
