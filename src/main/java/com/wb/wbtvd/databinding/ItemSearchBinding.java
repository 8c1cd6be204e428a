/*
 * Binds the item_search layout: a ConstraintLayout root with a cancel TextView, a
 * TextInputEditText and a TextInputLayout. inflate produces the root, and bind resolves the three
 * children by id in a fixed order. bind throws a NullPointerException naming the first missing
 * child, so a returned binding never holds a null view.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wb.wbtvd.ResourceIds;

public final class ItemSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView searchCancelLabel;

  public final TextInputEditText searchInput;

  public final TextInputLayout searchLayout;

  private ItemSearchBinding(ConstraintLayout rootView, TextView searchCancelLabel,
      TextInputEditText searchInput, TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.searchCancelLabel = searchCancelLabel;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(ResourceIds.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Lookups run searchCancelLabel, then searchInput, then searchLayout, each setting id first.
    // If the first two exist and searchLayout does not, id holds ResourceIds.id.searchLayout at
    // the break, and that name goes into the message.
    missingId: {
      id = ResourceIds.id.searchCancelLabel;
      TextView searchCancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.searchInput;
      // findChildViewById returns a generic type, so a view with this id of another class throws
      // ClassCastException at this assignment rather than yielding null.
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSearchBinding((ConstraintLayout) rootView, searchCancelLabel, searchInput,
          searchLayout);
    }
    // The int id is turned into its resource name so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
