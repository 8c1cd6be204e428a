/*
 * Binds item_viewall_bottompadding, whose root is kept as a plain View with no children exposed.
 * bind only rejects a null root, so it accepts a view of any type.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemViewallBottompaddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemViewallBottompaddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewallBottompaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewallBottompaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching follows below when requested.
    View root = inflater.inflate(ResourceIds.layout.item_viewall_bottompadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewallBottompaddingBinding bind(@NonNull View rootView) {
    // The only check: a null root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed, because the field is typed as View.
    return new ItemViewallBottompaddingBinding(rootView);
  }
}
