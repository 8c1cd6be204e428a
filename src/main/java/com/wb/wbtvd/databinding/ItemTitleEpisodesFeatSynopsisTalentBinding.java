/*
 * Wraps a layout whose root is one text view and exposes it as talentDisplayName. Both inflate
 * methods end in bind, which checks for null and casts the root. No child lookups take place, so a
 * non-null TextView root always binds.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisTalentBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView talentDisplayName;

  private ItemTitleEpisodesFeatSynopsisTalentBinding(TextView rootView,
      TextView talentDisplayName) {
    this.rootView = rootView;
    this.talentDisplayName = talentDisplayName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisTalentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisTalentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent only supplies layout params, and the view is
    // added below only if asked, where a null parent with true fails.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_talent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisTalentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // talentDisplayName is the root view itself, not a child; another root type throws
    // ClassCastException here.
    TextView talentDisplayName = (TextView) rootView;

    return new ItemTitleEpisodesFeatSynopsisTalentBinding((TextView) rootView, talentDisplayName);
  }
}
