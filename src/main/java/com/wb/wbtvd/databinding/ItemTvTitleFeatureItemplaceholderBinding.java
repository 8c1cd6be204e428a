/*
 * Holds typed references to the ConstraintLayout root and the runtime, runtimeLabel and thumbnail
 * views of the item_tv_title_feature_itemplaceholder layout. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated root
 * to bind directly. bind looks up each child by id in a fixed order and fails with a
 * NullPointerException naming the first id it cannot find, so an instance exists only when every
 * field is non-null.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemTvTitleFeatureItemplaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final TextView runtimeLabel;

  @NonNull
  public final ImageView thumbnail;

  private ItemTvTitleFeatureItemplaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView runtime, @NonNull TextView runtimeLabel, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.runtime = runtime;
    this.runtimeLabel = runtimeLabel;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitleFeatureItemplaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleFeatureItemplaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // that parent without adding the view; attaching happens separately below, and only when
    // asked.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_feature_itemplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleFeatureItemplaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.id.runtime;
      TextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = ResourceIds.id.runtimeLabel;
      TextView runtimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (runtimeLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemTvTitleFeatureItemplaceholderBinding((ConstraintLayout) rootView, runtime,
          runtimeLabel, thumbnail);
    }
    // Reached only through a break, so id holds the failed lookup; a missing runtimeLabel, for
    // example, puts that id's full resource name, in package:type/entry form, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
