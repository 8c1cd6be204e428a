/*
 * Wraps a layout whose root is a plain view with no named children, reachable only through
 * getRoot. inflate builds the view and bind stores it after a null check. The root stays typed as
 * View, so any view class is accepted.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisSeparatorBinding implements ViewBinding {
  private final View rootView;

  private ItemTitleEpisodesFeatSynopsisSeparatorBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisSeparatorBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisSeparatorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent still supplies layout params, and
    // attaching is left to the addView below.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisSeparatorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unlike the text bindings, no cast is made here, so any view type can be the root.
    return new ItemTitleEpisodesFeatSynopsisSeparatorBinding(rootView);
  }
}
