/*
 * Wraps a layout made of a single ProgressBar, with no child views to look up. inflate creates the
 * view and passes it to bind, which only checks for null and casts before storing the root.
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

public final class ItemSettingsFaqLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemSettingsFaqLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsFaqLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsFaqLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(ResourceIds.layout.item_settings_faq_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsFaqLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar fails this cast with ClassCastException.
    return new ItemSettingsFaqLoadingBinding((ProgressBar) rootView);
  }
}
