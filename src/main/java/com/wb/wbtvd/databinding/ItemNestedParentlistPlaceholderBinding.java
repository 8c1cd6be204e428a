/*
 * Binds the views of the item_nested_parentlist_placeholder layout, a LinearLayout root holding a
 * displayName TextView and a RecyclerView. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by id and throws as soon as one is missing, so a returned
 * binding never holds a null view.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemNestedParentlistPlaceholderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView displayName;

  public final RecyclerView recyclerView;

  private ItemNestedParentlistPlaceholderBinding(LinearLayout rootView, TextView displayName,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNestedParentlistPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNestedParentlistPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_nested_parentlist_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNestedParentlistPlaceholderBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Each lookup sets id before it runs, so breaking out leaves the id of the first missing view.
    // For example, if displayName is found but recyclerView is not, id holds
    // ResourceIds.id.recyclerView when control reaches the throw.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNestedParentlistPlaceholderBinding((LinearLayout) rootView, displayName,
          recyclerView);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
