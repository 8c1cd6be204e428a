/*
 * Wraps the item_brand_title_item layout: its root ConstraintLayout, also exposed as container,
 * plus three ImageViews and two TextViews found by id beneath it. inflate builds the tree and
 * hands the root to bind. bind must find all five looked-up views before it builds the instance;
 * otherwise it throws NullPointerException naming the first missing id.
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

public final class ItemBrandTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImage;

  /**
   * The same object as the root rather than a separate child; it is public, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView thumbnailLogo;

  @NonNull
  public final TextView thumbnailTitle;

  @NonNull
  public final TextView titleName;

  private ItemBrandTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandImage, @NonNull ConstraintLayout container,
      @NonNull ImageView favIcon, @NonNull ImageView thumbnailLogo,
      @NonNull TextView thumbnailTitle, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.container = container;
    this.favIcon = favIcon;
    this.thumbnailLogo = thumbnailLogo;
    this.thumbnailTitle = thumbnailTitle;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ItemBrandTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_brand_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandTitleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = ResourceIds.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it needs no lookup and can never be the
      // missing view; because this cast follows the brandImage lookup, a missing brandImage is
      // reported before a wrong root type, but a wrong root type is reported before any later
      // missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.id.favIcon;
      ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnailLogo;
      ImageView thumbnailLogo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLogo == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnailTitle;
      TextView thumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, so getRoot() and
      // container refer to one view.
      return new ItemBrandTitleItemBinding((ConstraintLayout) rootView, brandImage, container,
          favIcon, thumbnailLogo, thumbnailTitle, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
