/*
 * Wraps the item_search_bottompadding layout with no child views bound. The root is kept as a
 * plain View, so a root of any view type is accepted.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchBottompaddingBinding implements ViewBinding {
  private final View rootView;

  private ItemSearchBottompaddingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemSearchBottompaddingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchBottompaddingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(ResourceIds.layout.item_search_bottompadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchBottompaddingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed, so bind can fail only on a null root.
    return new ItemSearchBottompaddingBinding(rootView);
  }
}
