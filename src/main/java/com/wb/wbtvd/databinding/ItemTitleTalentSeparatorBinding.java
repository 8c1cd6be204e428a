/*
 * Binds a layout whose root is a plain View with no child views bound. It needs no cast or id
 * lookup. bind only rejects null and wraps the view, which getRoot returns.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleTalentSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTitleTalentSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTalentSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentSeparatorBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since the root may be any View subclass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTitleTalentSeparatorBinding(rootView);
  }
}
