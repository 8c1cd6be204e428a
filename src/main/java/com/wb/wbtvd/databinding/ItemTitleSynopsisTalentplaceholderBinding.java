/*
 * Wraps a layout whose root is a TextView with no other bound views. inflate inflates the layout
 * resource and passes the root to bind. bind rejects null and casts the root, so a layout whose
 * root is not a TextView fails there with a ClassCastException.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleSynopsisTalentplaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTitleSynopsisTalentplaceholderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleSynopsisTalentplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent and
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleSynopsisTalentplaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_synopsis_talentplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleSynopsisTalentplaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTitleSynopsisTalentplaceholderBinding((TextView) rootView);
  }
}
