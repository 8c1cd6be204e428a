/*
 * Wraps a layout whose root is a single text view and exposes it as sectionName. inflate builds
 * the view and passes it to bind, which only rejects a null root and casts it. No child is looked
 * up, so binding succeeds for any non-null TextView root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisSectionplaceholderBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView sectionName;

  private ItemTitleEpisodesFeatSynopsisSectionplaceholderBinding(TextView rootView,
      TextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisSectionplaceholderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisSectionplaceholderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params, then adds the
    // view only when attachToParent is true; a null parent with true fails at that addView.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_sectionplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisSectionplaceholderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one object; a root that is not a TextView throws
    // ClassCastException on this cast.
    TextView sectionName = (TextView) rootView;

    return new ItemTitleEpisodesFeatSynopsisSectionplaceholderBinding((TextView) rootView,
        sectionName);
  }
}
