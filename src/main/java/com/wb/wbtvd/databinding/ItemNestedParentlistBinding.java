/*
 * Holds typed references to the item_nested_parentlist layout: a ConstraintLayout root with two
 * TextViews and an AngleRecyclerView. The inflate overloads build the view tree and pass its root
 * to bind. bind finds all three children in a fixed order and builds the instance only when each
 * is present. Otherwise it throws an exception naming the first missing one.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.AngleRecyclerView;

public final class ItemNestedParentlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final AngleRecyclerView recyclerView;

  @NonNull
  public final TextView summaryLink;

  private ItemNestedParentlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull AngleRecyclerView recyclerView,
      @NonNull TextView summaryLink) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.recyclerView = recyclerView;
    this.summaryLink = summaryLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedParentlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedParentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the parent only supplies layout params
    // before the optional addView.
    View root = inflater.inflate(ResourceIds.layout.item_nested_parentlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedParentlistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order displayName, recyclerView, summaryLink and stop at the first miss.
    // If both recyclerView and summaryLink are absent, only recyclerView is named, because id
    // still holds its value at the break.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      // The generic lookup is assigned to AngleRecyclerView, so a view with this id of another
      // type throws ClassCastException here instead of breaking out.
      AngleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryLink;
      TextView summaryLink = ViewBindings.findChildViewById(rootView, id);
      if (summaryLink == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemNestedParentlistBinding((ConstraintLayout) rootView, displayName, recyclerView,
          summaryLink);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
