/*
 * Wraps the empty-item layout, which exposes no child views, so the binding holds only its root
 * View. Both inflate overloads and bind end in this single-field object.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself comes back, and then adds it to the
    // parent only when asked.
    View root = inflater.inflate(ResourceIds.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // No children are looked up, so this is the only check: a null root throws a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyBinding(rootView);
  }
}
