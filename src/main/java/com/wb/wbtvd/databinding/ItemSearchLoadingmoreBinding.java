/*
 * Wraps the item_search_loadingmore layout, whose root is a ProgressBar with no child views bound.
 * inflate inflates it detached, optionally adds it to the parent, and bind casts the root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchLoadingmoreBinding implements ViewBinding {
  private final ProgressBar rootView;

  private ItemSearchLoadingmoreBinding(ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  public ProgressBar getRoot() {
    return rootView;
  }

  public static ItemSearchLoadingmoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchLoadingmoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_search_loadingmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchLoadingmoreBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ProgressBar, or this cast throws ClassCastException.
    return new ItemSearchLoadingmoreBinding((ProgressBar) rootView);
  }
}
