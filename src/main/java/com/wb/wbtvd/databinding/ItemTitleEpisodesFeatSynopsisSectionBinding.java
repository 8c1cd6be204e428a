/*
 * Wraps a layout whose root is one text view and exposes it as sectionName. Both inflate methods
 * end in bind, which checks only for null and casts the root. With no lookup by id, no
 * missing-view error can arise.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisSectionBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView sectionName;

  private ItemTitleEpisodesFeatSynopsisSectionBinding(TextView rootView,
      TextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisSectionBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisSectionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while a non-null parent still supplies layout
    // params; a true flag with a null parent fails at addView below.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sectionName is the root itself, so getRoot and this field return the same view; a root of
    // another type throws ClassCastException.
    TextView sectionName = (TextView) rootView;

    return new ItemTitleEpisodesFeatSynopsisSectionBinding((TextView) rootView, sectionName);
  }
}
