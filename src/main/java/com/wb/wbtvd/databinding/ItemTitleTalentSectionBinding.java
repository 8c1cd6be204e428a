/*
 * Binds a layout made of a single TextView, exposed as sectionName and via getRoot. inflate
 * inflates it detached and attaches it to parent on request. It then passes the view to bind,
 * which checks for null and casts.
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

public final class ItemTitleTalentSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Not a child view: bind stores the root TextView here as well, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final TextView sectionName;

  private ItemTitleTalentSectionBinding(@NonNull TextView rootView,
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
  public static ItemTitleTalentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView sectionName = (TextView) rootView;

    return new ItemTitleTalentSectionBinding((TextView) rootView, sectionName);
  }
}
