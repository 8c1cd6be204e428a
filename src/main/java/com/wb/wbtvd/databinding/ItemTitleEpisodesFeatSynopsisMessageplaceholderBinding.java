/*
 * Wraps a layout whose root is a single text view with no named field; it is reached through
 * getRoot alone. inflate creates the view and bind rejects null and casts the root to TextView.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisMessageplaceholderBinding implements ViewBinding {
  private final TextView rootView;

  private ItemTitleEpisodesFeatSynopsisMessageplaceholderBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisMessageplaceholderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisMessageplaceholderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params, and the view is added below
    // only when asked.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_messageplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisMessageplaceholderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookups are made; apart from the null test, the only failure is a ClassCastException
    // for a root that is not a TextView.
    return new ItemTitleEpisodesFeatSynopsisMessageplaceholderBinding((TextView) rootView);
  }
}
