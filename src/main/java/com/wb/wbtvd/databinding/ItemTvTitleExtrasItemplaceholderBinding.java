/*
 * Wraps the item_tv_title_extras_itemplaceholder layout, giving typed access to its displayName
 * and thumbnail views. bind, called directly or through inflate, requires both views to be present
 * beneath the root and throws a NullPointerException naming the first missing one.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvTitleExtrasItemplaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final ImageView thumbnail;

  private ItemTvTitleExtrasItemplaceholderBinding(ConstraintLayout rootView,
      TextView displayName, ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied and the view starts detached.
   */
  public static ItemTvTitleExtrasItemplaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvTitleExtrasItemplaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_extras_itemplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvTitleExtrasItemplaceholderBinding bind(View rootView) {
    int id;
    // If displayName is missing, the block exits before the thumbnail search. The message then
    // names displayName even when thumbnail is also absent.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point; a root of any other type throws
      // ClassCastException.
      return new ItemTvTitleExtrasItemplaceholderBinding((ConstraintLayout) rootView, displayName,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
