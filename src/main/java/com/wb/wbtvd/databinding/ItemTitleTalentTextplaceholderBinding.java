/*
 * Wraps a layout whose root is a TextView, with no further bound views. getRoot returns that
 * TextView. Creation goes through bind, either directly or after inflate.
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

public final class ItemTitleTalentTextplaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTitleTalentTextplaceholderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTalentTextplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentTextplaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the check below
    // so the caller decides.
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_textplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentTextplaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a TextView fails this cast with ClassCastException.
    return new ItemTitleTalentTextplaceholderBinding((TextView) rootView);
  }
}
