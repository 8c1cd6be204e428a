/*
 * Wraps a layout whose root is one text view and exposes it as message. inflate builds the view
 * and hands it to bind, which checks only for null and casts the root. Binding cannot fail on a
 * missing child, because none is looked up.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisMessageBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView message;

  private ItemTitleEpisodesFeatSynopsisMessageBinding(TextView rootView,
      TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisMessageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisMessageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes layout params, and attaching waits
    // for the flag check below.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message is the root view itself, so both references change the same text; another root type
    // throws ClassCastException.
    TextView message = (TextView) rootView;

    return new ItemTitleEpisodesFeatSynopsisMessageBinding((TextView) rootView, message);
  }
}
