/*
 * Binds the item_search_nodata layout, whose root is a TextView also exposed as message, so
 * getRoot and message return the same view. inflate inflates the layout detached and optionally
 * adds it, and bind null-checks and casts.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchNodataBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView message;

  private ItemSearchNodataBinding(TextView rootView, TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemSearchNodataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchNodataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so layout params come from the parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_search_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchNodataBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message is the root itself, not a child found by id, so a root of another type throws
    // ClassCastException here.
    TextView message = (TextView) rootView;

    return new ItemSearchNodataBinding((TextView) rootView, message);
  }
}
