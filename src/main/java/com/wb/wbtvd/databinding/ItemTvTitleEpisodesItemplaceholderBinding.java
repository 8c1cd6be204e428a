/*
 * Gives typed access to the three views of the item_tv_title_episodes_itemplaceholder layout.
 * inflate builds the tree, and bind looks up displayName, synopsis and thumbnail by ID. bind
 * returns a binding only when all three exist; otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvTitleEpisodesItemplaceholderBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind; getRoot is the only way to reach it.
   */
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final TextView synopsis;

  public final ImageView thumbnail;

  private ItemTvTitleEpisodesItemplaceholderBinding(ConstraintLayout rootView,
      TextView displayName, TextView synopsis, ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.synopsis = synopsis;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTvTitleEpisodesItemplaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvTitleEpisodesItemplaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so LayoutParams come from parent and
    // bind receives the new root. The addView call below needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_episodes_itemplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvTitleEpisodesItemplaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis;
      TextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root cast comes last, so missing views are reported before a wrong root type raises
      // ClassCastException.
      return new ItemTvTitleEpisodesItemplaceholderBinding((ConstraintLayout) rootView, displayName,
          synopsis, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
