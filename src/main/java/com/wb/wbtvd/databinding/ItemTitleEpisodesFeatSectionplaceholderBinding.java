/*
 * Wraps a layout whose root is a single text view and exposes that view as sectionName. Both
 * inflate methods end in bind, which checks only for null and casts the root. No child is looked
 * up by id, so a missing-view error cannot arise here.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSectionplaceholderBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView sectionName;

  private ItemTitleEpisodesFeatSectionplaceholderBinding(TextView rootView,
      TextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSectionplaceholderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSectionplaceholderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while a non-null parent still sets layout params;
    // addView below does the attaching.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_sectionplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSectionplaceholderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sectionName is the root itself, not a child; a root of another type throws
    // ClassCastException on this cast.
    TextView sectionName = (TextView) rootView;

    return new ItemTitleEpisodesFeatSectionplaceholderBinding((TextView) rootView, sectionName);
  }
}
