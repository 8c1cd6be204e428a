/*
 * Wraps the item_tv_title_talent_textplaceholder layout, whose only view is its TextView root; the
 * binding exposes it just through getRoot(). bind checks for a null root and casts it, with no
 * child lookups.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTvTitleTalentTextplaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTvTitleTalentTextplaceholderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitleTalentTextplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleTalentTextplaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; attaching depends on attachToParent.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_talent_textplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleTalentTextplaceholderBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView instead of letting a later step fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView, or this cast throws ClassCastException.
    return new ItemTvTitleTalentTextplaceholderBinding((TextView) rootView);
  }
}
