/*
 * Binds the item_no_value layout, whose root is itself a TextView, so getRoot and noDataLabel
 * return the same view. inflate inflates the layout detached, optionally adds it to the parent,
 * then lets bind wrap the root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemNoValueBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView noDataLabel;

  private ItemNoValueBinding(TextView rootView, TextView noDataLabel) {
    this.rootView = rootView;
    this.noDataLabel = noDataLabel;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemNoValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNoValueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent for layout params. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_no_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoValueBinding bind(View rootView) {
    // With no child lookup there is nothing else to catch a null root, so it is rejected here with
    // a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root cast to TextView rather than a child found by id, so a root of another
    // type throws ClassCastException here.
    TextView noDataLabel = (TextView) rootView;

    return new ItemNoValueBinding((TextView) rootView, noDataLabel);
  }
}
