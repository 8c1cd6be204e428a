/*
 * Gives typed access to a TextView label and an ImageView in the bottom_tab_item layout, which is
 * inflated directly into a caller-supplied parent. Unlike the other bindings, its root is that
 * parent: inflate attaches the content to parent, and bind then searches the parent for the two
 * ids.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomTabItemBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as plain View with no cast; after inflate it is the parent
   * ViewGroup, not a separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomTabItemLabel;

  @NonNull
  public final ImageView bottomTabItemView;

  private BottomTabItemBinding(@NonNull View rootView, @NonNull TextView bottomTabItemLabel,
      @NonNull ImageView bottomTabItemView) {
    this.rootView = rootView;
    this.bottomTabItemLabel = bottomTabItemLabel;
    this.bottomTabItemView = bottomTabItemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists because a parent is required; the explicit check throws
   * NullPointerException with the message parent before anything is inflated.
   */
  @NonNull
  public static BottomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent, so bind is given
    // parent rather than a new root.
    inflater.inflate(ResourceIds.layout.bottom_tab_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomTabItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // bottomTabItemLabel is checked first, so when both views are missing only its id appears in
    // the exception.
    missingId: {
      id = ResourceIds.id.bottomTabItemLabel;
      TextView bottomTabItemLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabItemLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.bottomTabItemView;
      ImageView bottomTabItemView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabItemView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view containing both ids can be bound.
      return new BottomTabItemBinding(rootView, bottomTabItemLabel, bottomTabItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
