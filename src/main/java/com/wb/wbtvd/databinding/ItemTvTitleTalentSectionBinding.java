/*
 * Binds the item_tv_title_talent_section layout, a FocusFixLayout root holding a single
 * sectionName TextView. inflate builds the view and calls bind. With just one lookup, bind checks
 * the result directly instead of using a labeled block, and throws a NullPointerException naming
 * the sectionName id if that child is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.FocusFixLayout;

public final class ItemTvTitleTalentSectionBinding implements ViewBinding {
  @NonNull
  private final FocusFixLayout rootView;

  @NonNull
  public final TextView sectionName;

  private ItemTvTitleTalentSectionBinding(@NonNull FocusFixLayout rootView,
      @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public FocusFixLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitleTalentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleTalentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below attaches the view when requested.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_talent_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleTalentSectionBinding bind(@NonNull View rootView) {
    int id = ResourceIds.id.sectionName;
    // findChildViewById returns null when no view under rootView has this id, which the check
    // below turns into the error.
    TextView sectionName = ViewBindings.findChildViewById(rootView, id);
    if (sectionName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FocusFixLayout, or this cast throws ClassCastException.
    return new ItemTvTitleTalentSectionBinding((FocusFixLayout) rootView, sectionName);
  }
}
