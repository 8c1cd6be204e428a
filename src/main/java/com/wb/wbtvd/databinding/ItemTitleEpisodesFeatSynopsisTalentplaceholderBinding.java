/*
 * Wraps a layout whose root is a bare text view with no named field, reachable through getRoot
 * alone. inflate builds the view and passes it to bind, which rejects null and casts the root to
 * TextView.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisTalentplaceholderBinding implements ViewBinding {
  private final TextView rootView;

  private ItemTitleEpisodesFeatSynopsisTalentplaceholderBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisTalentplaceholderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisTalentplaceholderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while a non-null parent still supplies layout
    // params; attaching is done by the addView below.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_talentplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisTalentplaceholderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is looked up by id; besides the null test, the only failure is a ClassCastException
    // when the root is not a TextView.
    return new ItemTitleEpisodesFeatSynopsisTalentplaceholderBinding((TextView) rootView);
  }
}
