/*
 * Binds a ConstraintLayout row that holds a name text, a synopsis text and a thumbnail image, so
 * callers get typed references instead of repeated id lookups. Both inflate methods end in bind,
 * and bind can also wrap a view that is already inflated. bind resolves each child by id in a
 * fixed order and throws on the first one that is absent, so every field of a built binding is
 * non-null.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesFeatItemplaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final TextView synopsis;

  public final ImageView thumbnail;

  private ItemTitleEpisodesFeatItemplaceholderBinding(ConstraintLayout rootView,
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

  public static ItemTitleEpisodesFeatItemplaceholderBinding inflate(LayoutInflater inflater) {
    // A null parent gives a detached row, and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesFeatItemplaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The flag passed is false even when attaching is asked for, so the parent only supplies
    // layout params here. Attaching happens on the next line, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_feat_itemplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesFeatItemplaceholderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      // This cast throws ClassCastException if the bound view is not a ConstraintLayout, and it
      // runs only after all three children were found.
      return new ItemTitleEpisodesFeatItemplaceholderBinding((ConstraintLayout) rootView,
          displayName, synopsis, thumbnail);
    }
    // This line is reached only by a break, so id still holds the lookup that failed. For example,
    // if synopsis and thumbnail are both absent, id stays at ResourceIds.id.synopsis and the
    // message names that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
