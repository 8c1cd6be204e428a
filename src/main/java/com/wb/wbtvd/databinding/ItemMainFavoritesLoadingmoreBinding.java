/*
 * Binds the item_main_favorites_loadingmore layout, whose root is itself a ProgressBar with no
 * child fields. inflate creates the view, and bind casts and wraps it.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemMainFavoritesLoadingmoreBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemMainFavoritesLoadingmoreBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainFavoritesLoadingmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainFavoritesLoadingmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; parent only supplies
    // layout params.
    View root = inflater.inflate(ResourceIds.layout.item_main_favorites_loadingmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainFavoritesLoadingmoreBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check is the only rejection of a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a ProgressBar.
    return new ItemMainFavoritesLoadingmoreBinding((ProgressBar) rootView);
  }
}
