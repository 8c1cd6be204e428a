/*
 * Binds a layout that is nothing but a progress bar. The root view is the whole binding and has no
 * children to look up, so bind only checks for null and casts.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemViewallLoadingmoreBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemViewallLoadingmoreBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewallLoadingmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewallLoadingmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_viewall_loadingmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewallLoadingmoreBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard. A cast of null succeeds in Java, so
    // without it a null root would be stored and returned inside the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewallLoadingmoreBinding((ProgressBar) rootView);
  }
}
