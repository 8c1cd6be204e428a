/*
 * Binds a layout whose root is one TextView, exposing it as sectionName alongside getRoot.
 * Inflating always ends in bind. The cast to TextView there is the single point where a different
 * root type would fail.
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

public final class ItemTitleTalentSectionplaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Aliases rootView; bind uses the same cast root for both fields.
   */
  @NonNull
  public final TextView sectionName;

  private ItemTitleTalentSectionplaceholderBinding(@NonNull TextView rootView,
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
  public static ItemTitleTalentSectionplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentSectionplaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from that
    // parent; the explicit addView below then attaches it, which fails if parent is null.
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_sectionplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentSectionplaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView sectionName = (TextView) rootView;

    return new ItemTitleTalentSectionplaceholderBinding((TextView) rootView, sectionName);
  }
}
