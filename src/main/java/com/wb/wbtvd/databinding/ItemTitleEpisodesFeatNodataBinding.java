/*
 * Wraps a layout whose root is itself one text view and exposes it as the message field. inflate
 * builds the view and bind wraps it; bind does no child lookups, so it succeeds whenever the root
 * is a non-null TextView.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatNodataBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView message;

  private ItemTitleEpisodesFeatNodataBinding(TextView rootView,
      TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatNodataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatNodataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params, then adds the view itself
    // when asked.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatNodataBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message and the root are the same object, so text set through either shows in the one view.
    // A root that is not a TextView throws ClassCastException here.
    TextView message = (TextView) rootView;

    return new ItemTitleEpisodesFeatNodataBinding((TextView) rootView, message);
  }
}
