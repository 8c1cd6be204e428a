/*
 * Wraps a layout whose root is a bare text view with no named field, reachable only through
 * getRoot. inflate builds the view and passes it to bind, which rejects null and casts the root to
 * TextView.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisHeaderplaceholderBinding implements ViewBinding {
  private final TextView rootView;

  private ItemTitleEpisodesFeatSynopsisHeaderplaceholderBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisHeaderplaceholderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisHeaderplaceholderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params; the addView below does the attaching.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_headerplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisHeaderplaceholderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id happens here; besides the null test, the only failure is a
    // ClassCastException when the root is not a TextView.
    return new ItemTitleEpisodesFeatSynopsisHeaderplaceholderBinding((TextView) rootView);
  }
}
