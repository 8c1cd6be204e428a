/*
 * Wraps the item_main_favorites_bottompadding layout, which exposes no child views, only its root
 * as a plain View. inflate creates the view, and bind wraps whatever View it receives.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemMainFavoritesBottompaddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemMainFavoritesBottompaddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainFavoritesBottompaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainFavoritesBottompaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, since attachToRoot is false; attaching
    // happens only when the flag is true, and then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_main_favorites_bottompadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainFavoritesBottompaddingBinding bind(@NonNull View rootView) {
    // bind makes no cast and no child lookup, so any non-null View is accepted and only null is
    // rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMainFavoritesBottompaddingBinding(rootView);
  }
}
