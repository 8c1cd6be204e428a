/*
 * Binds the item_tv_title_talent_sectionplaceholder layout, whose root is itself a TextView, so
 * nothing is looked up by id. bind only checks rootView for null and casts it, and the sectionName
 * field is that same root view.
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

public final class ItemTvTitleTalentSectionplaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sectionName;

  private ItemTvTitleTalentSectionplaceholderBinding(@NonNull TextView rootView,
      @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitleTalentSectionplaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleTalentSectionplaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is handled by the check below.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_talent_sectionplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleTalentSectionplaceholderBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException with the message rootView before any cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sectionName and rootView are one object; the layout root must be a TextView, or this cast
    // throws ClassCastException.
    TextView sectionName = (TextView) rootView;
    return new ItemTvTitleTalentSectionplaceholderBinding((TextView) rootView, sectionName);
  }
}
