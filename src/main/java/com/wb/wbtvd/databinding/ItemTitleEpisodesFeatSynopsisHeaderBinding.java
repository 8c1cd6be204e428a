/*
 * Wraps a layout whose root is one text view and exposes it as header. inflate builds the view
 * from its layout and passes it to bind. bind only rejects a null root and casts it, so no id
 * lookup can fail.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatSynopsisHeaderBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView header;

  private ItemTitleEpisodesFeatSynopsisHeaderBinding(TextView rootView,
      TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesFeatSynopsisHeaderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatSynopsisHeaderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from a given parent; the view is added
    // below only if asked, and a null parent with a true flag fails there.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_synopsis_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatSynopsisHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // header and getRoot return the same TextView; a non-TextView root throws ClassCastException.
    TextView header = (TextView) rootView;

    return new ItemTitleEpisodesFeatSynopsisHeaderBinding((TextView) rootView, header);
  }
}
